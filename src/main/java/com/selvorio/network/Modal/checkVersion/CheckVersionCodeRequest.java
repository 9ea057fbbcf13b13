package com.selvorio.network.Modal.checkVersion;

public class CheckVersionCodeRequest {
}
