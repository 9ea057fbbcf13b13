package com.selvorio.network.Home.modal;

public class CurrentTimeRequest {
}
