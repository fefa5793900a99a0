package com.signove.health.service;

/**
 * Stand-in for the Signove health bridge (the native IEEE 11073 "antidote" stack that the sensor
 * service feeds with Bluetooth health channel events). There is no native library here: the
 * calls are accepted and nothing is decoded, so health-profile (HDP) devices yield no data.
 */
public class UniJniBridge {

	private final Object service;

	public UniJniBridge(Object service) {
		this.service = service;
	}

	public void channel_connected(int context) {
	}

	public void channel_disconnected(int context) {
	}

	public void data_received(int context, byte[] data) {
	}

	public void data_received_spp(int context, String xml, byte[] data) {
	}

	public void timer_alarm(int context) {
	}
}
