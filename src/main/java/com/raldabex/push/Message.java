package com.raldabex.push;

import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

/**
 * A push packet. Bytes on the wire, big-endian:
 * type (1), appid (4), sender length (2), sender, receiver length (2), receiver, content length (4), content.
 * A client's heartbeat carries its uuid as sender and its login user id (or nothing) as content.
 */
public class Message {

	public static final int TYPE_HEARTBEAT = 0;
	public static final int TYPE_PUSH = 1;

	private static final byte[] EMPTY = new byte[0];

	private final int type;
	private final int appid;
	private final byte[] senderId;
	private final byte[] receiverId;
	private final byte[] content;

	public Message(int type, int appid, byte[] senderId, byte[] receiverId, byte[] content) {
		this.type = type;
		this.appid = appid;
		this.senderId = senderId == null ? EMPTY : senderId;
		this.receiverId = receiverId == null ? EMPTY : receiverId;
		this.content = content == null ? EMPTY : content;
	}

	/**
	 * Returns null when the bytes are not a whole packet.
	 */
	public static Message fromBytes(byte[] data, int offset, int length) {
		try {
			ByteBuffer buffer = ByteBuffer.wrap(data, offset, length);
			int type = buffer.get() & 0xFF;
			int appid = buffer.getInt();
			byte[] sender = new byte[buffer.getShort() & 0xFFFF];
			buffer.get(sender);
			byte[] receiver = new byte[buffer.getShort() & 0xFFFF];
			buffer.get(receiver);
			byte[] content = new byte[buffer.getInt()];
			buffer.get(content);
			return new Message(type, appid, sender, receiver, content);
		} catch (BufferUnderflowException | NegativeArraySizeException e) {
			return null;
		}
	}

	public byte[] toBytes() {
		return ByteBuffer.allocate(13 + senderId.length + receiverId.length + content.length)
				.put((byte) type).putInt(appid)
				.putShort((short) senderId.length).put(senderId)
				.putShort((short) receiverId.length).put(receiverId)
				.putInt(content.length).put(content)
				.array();
	}

	public int getType() {
		return type;
	}

	public int getAppid() {
		return appid;
	}

	public byte[] getSenderId() {
		return senderId;
	}

	public byte[] getReceiverId() {
		return receiverId;
	}

	public byte[] getContent() {
		return content;
	}

	public String getContentString() {
		return new String(content, StandardCharsets.UTF_8);
	}
}
