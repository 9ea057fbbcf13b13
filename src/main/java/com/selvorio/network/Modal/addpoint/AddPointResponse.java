package com.selvorio.network.Modal.addpoint;

public class AddPointResponse {
}
