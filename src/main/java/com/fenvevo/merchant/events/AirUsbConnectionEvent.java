package com.fenvevo.merchant.events;

/** An Air reader is plugged in by USB and the app may use it. */
public class AirUsbConnectionEvent
{
}
