package com.fenvevo.readerlib.model;

/** The card reader models. */
public enum ReaderType
{
	/**
	 * There are three models, so a switch over ReaderType needs a case for each of them or a
	 * default.
	 */
	PINPLUS_AIR,
	PINPLUS_GMX,
	CHIPSIG
}
