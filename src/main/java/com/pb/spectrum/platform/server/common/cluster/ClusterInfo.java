package com.pb.spectrum.platform.server.common.cluster;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Contains cluster configuration information
 */
public class ClusterInfo
{
    private final static Logger logger = LoggerFactory.getLogger(ClusterInfo.class);

    private String runtimeAddress;
    private int runtimePort;
    private boolean clusterEnabled;
    private String clusterName;
    /**
     * Until setClusterSeeds runs, this is the immutable empty list, so callers of getClusterSeeds
     * cannot add to it.
     */
    private List<String> clusterSeeds = Collections.emptyList();
    private String clusterAddress;

    /**
     * Specify the Address for the Spectrum Runtime
     *
     * @param runtimeAddress
     */
    public void setRuntimeAddress(String runtimeAddress) {
        this.runtimeAddress = runtimeAddress;
    }

    /**
     * Specify the port number for the Spectrum Runtime
     *
     * @param runtimePort
     */
    public void setRuntimePort(int runtimePort) {
        this.runtimePort = runtimePort;
    }

    /**
     * Indicates whether clustering is enabled
     *
     * @param clusterEnabled true means enabled
     */
    public void setClusterEnabled(boolean clusterEnabled) {
        this.clusterEnabled = clusterEnabled;
    }

    /**
     * Specify the cluster name that is used by the nodes to broadcast and listen for messages
     *
     * @param clusterName
     */
    public void setClusterName(String clusterName) {
        this.clusterName = clusterName;
    }

    public boolean isClusterEnabled() {
        return this.clusterEnabled;
    }

    /**
     * Specify one or more cluster seeds as a comma-separated list
     *
     * @param seedsString
     */
    public void setClusterSeeds(String seedsString) {
        // Splits on commas only, and a null string yields no seeds. Example: " a, b ," gives ["a",
        // "b"] because split drops trailing empties, while "" gives one empty seed and "a,,b"
        // keeps an empty middle seed.
        String[] seeds = seedsString != null ? seedsString.split("[,]") : new String[0];
        // A fresh list is built on each call, so new seeds replace earlier ones rather than adding
        // to them.
        this.clusterSeeds = new ArrayList<String>();
        for (String seed : seeds) {
            clusterSeeds.add(seed != null ? seed.trim() : seed);
        }
    }

    /**
     * Returns the live list, not a copy.
     */
    public List<String> getClusterSeeds() {
        return clusterSeeds;
    }

    public void setClusterAddress(String clusterAddress) {
        this.clusterAddress = clusterAddress;
    }

    public String getClusterAddress() {
        return this.clusterAddress;
    }

    /**
     * Only logs the configuration. A disabled cluster logs just the flag and leaves out the other
     * settings.
     */
    public void start() {
        StringBuilder clusterInfo = new StringBuilder();
        if(this.clusterEnabled) {
            clusterInfo.append("\nClusterEnabled=").append(clusterEnabled)
                    .append("\nName=").append(clusterName)
                    .append("\nSeeds=").append(clusterSeeds)
                    .append("\nAddress=").append(clusterAddress)
                    .append("\nRuntimeAddress=").append(runtimeAddress)
                    .append("\nRuntimePort=").append(runtimePort);
        } else {
            clusterInfo.append("Enabled=").append(clusterEnabled);
        }

        logger.info("Cluster (" + clusterInfo.toString() + ")");
    }

}
