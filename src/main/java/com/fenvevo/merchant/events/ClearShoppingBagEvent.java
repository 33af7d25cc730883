package com.fenvevo.merchant.events;

/** The basket of the payment just taken is to be emptied. */
public class ClearShoppingBagEvent
{
}
