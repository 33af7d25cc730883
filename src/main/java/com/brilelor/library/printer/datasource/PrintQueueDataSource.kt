package com.brilelor.library.printer.datasource

import app.printer.status.PrintJob
import java.util.LinkedList

/**
 * The jobs waiting for a printer, oldest first. One instance serves the app, so the caller that
 * finds the queue empty is the only one draining it.
 */
class PrintQueueDataSource {
    /**
     * LinkedList has no locking of its own, so callers coordinate access to it.
     */
    val queue = LinkedList<PrintJob>()
}
