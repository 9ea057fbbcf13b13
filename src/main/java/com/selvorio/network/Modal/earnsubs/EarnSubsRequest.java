package com.selvorio.network.Modal.earnsubs;

public class EarnSubsRequest {
}
