package com.selvorio.network.Modal.changepassword;

public class ChangePassRequest {
}
