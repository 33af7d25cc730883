package com.fenvevo.merchant.cardreader.events;

/** Something a card reader reports, posted on the bus. */
public class CardReaderEvent
{
}
