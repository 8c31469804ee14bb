package unnamed;

import android.os.Binder;

import cn.ralrotra.client3235644.CheckNewService;

/** What CheckNewService hands to a client that binds to it. */
public final class ServiceBinder extends Binder {
	private CheckNewService service;

	public ServiceBinder(CheckNewService service) {
		this.service = service;
	}
}
