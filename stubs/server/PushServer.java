// Replacement for the push server: UDP and TCP on one loopback port, packets framed as com.raldabex.push.Message
// (over TCP each after an int length). A client's heartbeat names its user; a push goes to every client of its
// receiver, whether a client or the backend (ChatEndpoints) sent it.
package server;

import com.raldabex.push.Message;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Binds a TCP server socket and a UDP socket to the same loopback port. It makes up to eleven
 * tries when the port is 0 and the UDP bind fails, then runs the receive and accept loops on
 * daemon threads. A UDP heartbeat replaces that user's one stored address, while a TCP connection
 * registers only on its first non-empty heartbeat and adds its stream to that user's set. relay
 * sends to the stored address and writes the frame to each of the user's streams under that
 * stream's lock, dropping any stream that fails.
 */
public class PushServer {
	private final ServerSocket tcp;
	private final DatagramSocket udp;
	private final Map<String, SocketAddress> udpClients = new ConcurrentHashMap<>();
	private final Map<String, Set<DataOutputStream>> tcpClients = new ConcurrentHashMap<>();

	private PushServer(ServerSocket tcp, DatagramSocket udp) {
		this.tcp = tcp;
		this.udp = udp;
	}

	/** Port 0 takes a free one for both. */
	public static PushServer start(int port) throws IOException {
		InetAddress loopback = InetAddress.getLoopbackAddress();
		for (int tries = 0; ; tries++) {
			ServerSocket tcp = new ServerSocket(port, 50, loopback);
			try {
				PushServer server = new PushServer(tcp, new DatagramSocket(new InetSocketAddress(loopback, tcp.getLocalPort())));
				daemon(server::receiveUdp);
				daemon(server::accept);
				return server;
			} catch (IOException e) {
				tcp.close();
				if (port != 0 || tries == 10)
					throw e;
			}
		}
	}

	public int port() {
		return tcp.getLocalPort();
	}

	/** Whether a client of the user has sent its heartbeat (over UDP, or over TCP when tcp). */
	public boolean online(String userId, boolean tcp) {
		return tcp ? !tcpClients.getOrDefault(userId, Set.of()).isEmpty() : udpClients.containsKey(userId);
	}

	public void relay(Message msg) {
		String receiver = new String(msg.getReceiverId(), StandardCharsets.UTF_8);
		byte[] data = msg.toBytes();
		SocketAddress address = udpClients.get(receiver);
		try {
			if (null != address)
				udp.send(new DatagramPacket(data, data.length, address));
		} catch (IOException ignored) {
		}
		for (DataOutputStream out : tcpClients.getOrDefault(receiver, Set.of()))
			try {
				synchronized (out) {
					out.writeInt(data.length);
					out.write(data);
					out.flush();
				}
			} catch (IOException e) {
				tcpClients.get(receiver).remove(out);
			}
	}

	private static void daemon(Runnable loop) {
		Thread thread = new Thread(loop, "PushServer");
		thread.setDaemon(true);
		thread.start();
	}

	private void receiveUdp() {
		byte[] buffer = new byte[64 * 1024];
		while (true) {
			DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
			try {
				udp.receive(packet);
			} catch (IOException e) {
				return;
			}
			Message msg = Message.fromBytes(packet.getData(), packet.getOffset(), packet.getLength());
			if (null != msg && msg.getType() == Message.TYPE_HEARTBEAT && msg.getContent().length > 0)
				udpClients.put(msg.getContentString(), packet.getSocketAddress());
			else if (null != msg)
				relay(msg);
		}
	}

	private void accept() {
		while (true) {
			try {
				Socket socket = tcp.accept();
				daemon(() -> serve(socket));
			} catch (IOException e) {
				return;
			}
		}
	}

	private void serve(Socket socket) {
		String user = null;
		DataOutputStream out = null;
		try (Socket s = socket) {
			DataInputStream in = new DataInputStream(s.getInputStream());
			out = new DataOutputStream(s.getOutputStream());
			while (true) {
				byte[] data = new byte[in.readInt()];
				in.readFully(data);
				Message msg = Message.fromBytes(data, 0, data.length);
				if (null != msg && msg.getType() == Message.TYPE_HEARTBEAT && null == user && msg.getContent().length > 0) {
					user = msg.getContentString();
					tcpClients.computeIfAbsent(user, k -> ConcurrentHashMap.newKeySet()).add(out);
				} else if (null != msg && msg.getType() != Message.TYPE_HEARTBEAT)
					relay(msg);
			}
		} catch (IOException e) {
			if (null != user)
				tcpClients.get(user).remove(out);
		}
	}
}
