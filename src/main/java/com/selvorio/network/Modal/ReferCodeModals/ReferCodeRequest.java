package com.selvorio.network.Modal.ReferCodeModals;

public class ReferCodeRequest {
}
