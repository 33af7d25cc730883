/*
 * Receives a count of bytes sent, or a count of bytes received together with their data.
 */
package de.lanrivel.sumup.pinplus.manchesterlib;

public interface ManchesterCallback {
    public void onSent(final int pSizeSent);
    public void onReceived(final int pSizeReceived, final byte[] pData);
}
