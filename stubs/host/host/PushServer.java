package host;

import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the socket push server (what TuisongService connects to), on loopback: items queued
 * to it are pushed to the connected clients, one JSON object a line; what is queued while none is
 * connected waits for the next.
 */
public final class PushServer implements Runnable {
	private final ServerSocket server;
	private final List<Socket> clients = new ArrayList<Socket>();
	private final List<JSONObject> queue = new ArrayList<JSONObject>();

	private PushServer(int port) throws IOException {
		server = new ServerSocket();
		server.setReuseAddress(true);
		server.bind(new InetSocketAddress("127.0.0.1", port));
		new Thread(this, "PushServer").start();
	}

	/** Starts on the port of the app's push setting (host:port on this machine). */
	public static PushServer start(String address) throws IOException {
		return new PushServer(Integer.parseInt(address.substring(address.lastIndexOf(':') + 1)));
	}

	/** Queues an item (as the backend's check answers it) and pushes what is queued. */
	public synchronized void queue(JSONObject item) {
		queue.add(item);
		flush();
	}

	/** How many clients are connected. */
	public synchronized int clients() {
		return clients.size();
	}

	public void stop() throws IOException {
		server.close();
		synchronized (this) {
			for (Socket client : clients) {
				client.close();
			}
			clients.clear();
		}
	}

	@Override
	public void run() {
		try {
			while (true) {
				Socket client = server.accept();
				synchronized (this) {
					clients.add(client);
					flush();
				}
			}
		} catch (IOException e) {
			// closed
		}
	}

	private void flush() {
		if (clients.isEmpty()) {
			return;
		}
		for (JSONObject item : queue) {
			byte[] line = (item + "\n").getBytes(StandardCharsets.UTF_8);
			for (Socket client : new ArrayList<Socket>(clients)) {
				try {
					OutputStream out = client.getOutputStream();
					out.write(line);
					out.flush();
				} catch (IOException e) {
					clients.remove(client);
				}
			}
		}
		queue.clear();
	}
}
