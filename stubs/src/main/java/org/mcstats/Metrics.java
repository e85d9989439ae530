// Stand-in for the metrics service's client: it connects nowhere and sends nothing.
package org.mcstats;

import java.io.IOException;
import java.util.logging.Logger;

import org.bukkit.plugin.Plugin;

public class Metrics {
	public Metrics(Plugin plugin) throws IOException {
	}

	public boolean start() {
		Logger.getLogger("Metrics").info("started; the stand-in sends nothing");
		return true;
	}
}
