package com.fenvevo.merchant.Models;

/** Level of a monitoring log entry. */
public enum LogType
{
	/**
	 * There are only these two levels.
	 */
	INFO,
	WARN
}
