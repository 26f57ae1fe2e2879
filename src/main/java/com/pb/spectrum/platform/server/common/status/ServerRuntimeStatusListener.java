/*
 * A callback interface whose single method receives a ServerRuntimeStatus.STATUS value.
 */
package com.pb.spectrum.platform.server.common.status;

public interface ServerRuntimeStatusListener
{
    public void notify(ServerRuntimeStatus.STATUS status);
}
