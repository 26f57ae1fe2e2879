/*
 * Declares a server status that can be read and set, with four enum states, and lets listeners
 * that accept a status be registered and removed.
 */
package com.pb.spectrum.platform.server.common.status;

public interface ServerRuntimeStatus
{
    public static enum STATUS {INITIALIZING, STARTING, RUNNING, STOPPING}

    public STATUS getStatus();

    public void setStatus(STATUS status);

    public void registerListener(ServerRuntimeStatusListener listener);

    public void unregisterListener(ServerRuntimeStatusListener listener);
}
