package com.zensatec.runtime.webrpc;

/** How a message travels over the WebSocket: a binary (XDR) or a text (JSON) frame. */
public enum MessageType {Binary, Text}
