package com.fenvevo.merchant.events;

/** The server sent the payment link by SMS. */
public class SendSmsResponseEvent
{
}
