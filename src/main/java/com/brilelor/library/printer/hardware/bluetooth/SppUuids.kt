package com.brilelor.library.printer.hardware.bluetooth

import java.util.UUID

// Serial Port Profile service UUID
val sppUuid: UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB")
