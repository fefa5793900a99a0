/*
 * Manages peer-to-peer chat sessions that are negotiated through a signaling channel. The client
 * tracks its own login state and keeps one P2PPeerConnectionChannel per remote peer id in a
 * hashtable, and each channel has its own handshake state. Outgoing control messages are small
 * JSON objects whose "type" field (chat-invitation, chat-accepted, chat-denied, chat-closed and so
 * on) drives the remote side's dispatchPeerMessage. Inbound messages arrive through onMessage and
 * are routed to the handshake logic, the per-peer channel or the stream-type table. connect must
 * succeed before invite, stopInvite and stop are accepted, while accept, deny, publish, unpublish
 * and send only refuse when fully disconnected. Every observer event is delivered on a freshly
 * started thread.
 */
package com.intel.webrtc.p2p;

import android.util.Log;

import com.intel.webrtc.base.ActionCallback;
import com.intel.webrtc.base.ConnectionStats;
import com.intel.webrtc.base.ConnectionStatsReport;
import com.intel.webrtc.base.LocalStream;
import com.intel.webrtc.base.RemoteStream;
import com.intel.webrtc.base.Stream;
import com.intel.webrtc.base.WoogeenException;
import com.intel.webrtc.base.WoogeenIllegalArgumentException;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.PeerConnection;

/**
 * The PeerClient can be used by the app to establish WebRTC connection directly with another <a href=PeerClient.html>PeerClient</a> via a WooGeen signaling server.
 */
public final class PeerClient implements SignalingChannelInterface.SignalingChannelObserver {

	/**
	 * @exclude
	 */
	public interface PeerClientObserver {

		void onInvited(String peerId);

		void onAccepted(String peerId);

		void onDenied(String peerId);

		void onInviteStopped(String peerId);

		void onChatStarted(String peerId);

		void onChatStopped(String peerId);

		void onChatDisconnected(String peerId);

		void onDataReceived(String peerId, String message);

		void onStreamAdded(RemoteStream stream);

		void onStreamRemoved(RemoteStream stream);

		void onServerDisconnected();
		
		void onConnectionStatsReported(String peerId,
                ConnectionStatsReport report);
	}

	/**
	 * Login state of this client toward the signaling server, separate from the per-peer channel
	 * states; it is changed only through changeState.
	 */
	enum PeerClientState {
		CONNECTED, CONNECTING, DISCONNECTED
	}

	/**
	 * Kind of a remote stream as announced by a stream-type message; onMessage stores any
	 * announced kind other than "screen" as CAMERA.
	 */
	enum StreamType {
		CAMERA, SCREEN
	}

	private static final String TAG = "WooGeen-PeerClient";
	/**
	 * Default bandwidth caps. publish with PublishOptions replaces them, and the new values stay
	 * for later publish calls to any peer; they are read back through getMaxVideoBw and
	 * getMaxAudioBw.
	 */
	private int maxVideoBw = 300;
	private int maxAudioBw = 30;
	private PeerClientState peerState = PeerClientState.DISCONNECTED;
	/**
	 * One channel per remote peer id. A key is added by invite or by an incoming chat-invitation.
	 * It is removed when the session is stopped, denied, closed or fails to send, and stopAll
	 * empties the whole table.
	 */
	private Hashtable<String, P2PPeerConnectionChannel> peerConnectionChannelsHashTable = new Hashtable<String, P2PPeerConnectionChannel>();
	/**
	 * Maps a remote stream id to its announced kind; filled by dispatchStreamInfo and never
	 * cleared in this class.
	 */
	Hashtable<String, StreamType> streamTypeHashtable = new Hashtable<String, StreamType>();
	/**
	 * Observers called by the on* dispatch methods, in list order within each notification thread.
	 */
	private List<PeerClientObserver> peerObservers = new ArrayList<PeerClientObserver>();
	private SignalingChannelInterface signalingClient;
	/**
	 * Own user id, taken from the "uid" field of the connect result and compared against a remote
	 * id to settle mutual invitations; null until a connect result parses.
	 */
	String selfId;

	/**
	 * Constructor for the PeerClient. For configuration details, refer to <a href="PeerClientConfiguration.html">PeerClientConfiguration</a>.
	 *
	 * @param configuration PeerClientConfiguration for WebRTC.
	 * @param signalingChannel An object that implements the SignalingChannelInterface interface.
	 */
	public PeerClient(PeerClientConfiguration configuration,
			SignalingChannelInterface signalingChannel) {
		this.signalingClient = signalingChannel;

		// From here on, this client receives every signaling message and server disconnect through
		// the observer callbacks below.
		signalingClient.addObserver(PeerClient.this);
		configure(configuration);
	}

	/**
	 * Codec and ICE servers are applied through static methods of the channel class rather than
	 * held by this instance; a null configuration is replaced by a default one.
	 */
	private void configure(PeerClientConfiguration configuration) {
		if (configuration == null)
			configuration = new PeerClientConfiguration();

		P2PPeerConnectionChannel.setVideoCodecInternal(configuration
				.getVideoCodec());
		List<PeerConnection.IceServer> iceServers = configuration
				.getIceServers();
		for (PeerConnection.IceServer s : iceServers) {
			P2PPeerConnectionChannel.addIceServerInternal(s);
		}
	}

	/**
	 * Add a specific PeerClientObserver.
	 * @param observer A PeerClientObserver.
	 */
	public void addObserver(PeerClientObserver observer) {
		peerObservers.add(observer);
	}

	/**
	 * Remove a specific PeerClientObserver.
	 * @param observer A PeerClientObserver.
	 */
	public void removeObserver(PeerClientObserver observer) {
		peerObservers.remove(observer);
	}

	/**
	 * Connect to a P2P signaling server.
	 *
	 * @param token   The token needed to login the signalingChannel.
	 * @param callback Success or Failure callback to notify the status.
	 */
	public synchronized void connect(String token,
			final ActionCallback<String> callback) {

		// Only a DISCONNECTED client may connect, so a call made while CONNECTING is rejected
		// instead of starting a second, parallel login.
		if (peerState != PeerClientState.DISCONNECTED) {
			if (callback != null) {
				callback.onFailure(new WoogeenP2PException(
						"PeerClient is connected or connecting to a signaling server.",
						WoogeenP2PException.Code.P2P_CLIENT_INVALID_STATE));
			}

			return;
		}

		if (token == null || token.equals("")) {
			if (callback != null) {
				callback.onFailure(new WoogeenIllegalArgumentException(
						"Token is invalid."));
			}

			return;
		}

		if (signalingClient == null) {
			if (callback != null) {
				callback.onFailure(new WoogeenIllegalArgumentException(
						"Signaling channel is invalid."));
			}

			return;
		}

		// State becomes CONNECTING before the asynchronous login, so overlapping connect calls
		// fail the check above; the callbacks then move it to CONNECTED or back to DISCONNECTED.
		changeState(PeerClientState.CONNECTING);
		signalingClient.connect(token, new ActionCallback<String>() {
			@Override
			public void onSuccess(String result) {
				changeState(PeerClientState.CONNECTED);

				if (callback != null)
					callback.onSuccess(result);

				// The login result is expected to be JSON with a "uid" field. It is parsed only
				// after the caller's success callback has returned, so selfId may still be unset
				// inside that callback; on a parse error selfId keeps its previous value.
				try {
					JSONObject jsonObj = new JSONObject(result);
					selfId = jsonObj.getString("uid");
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(WoogeenException e) {
				changeState(PeerClientState.DISCONNECTED);

				if (callback != null) {
					callback.onFailure(e);
				}
			}
		});
	}

	/**
	 * Disconnect the Peer Client from the P2P signaling server.
	 *
	 * @param callback Success or Failure callback to notify the status.
	 */
	public synchronized void disconnect(final ActionCallback<Void> callback) {
		if (peerState == PeerClientState.DISCONNECTED) {
			if (callback != null) {
				callback.onFailure(new WoogeenP2PException(
						"PeerClient haven't connect to a signaling server.",
						WoogeenP2PException.Code.P2P_CLIENT_INVALID_STATE));
			}
			return;
		}

		Log.d(TAG, "Disconnect.");
		// Channels are torn down first, while the signaling link can still carry the chat-closed
		// message that stopAll sends to each peer.
		stopAll();

		if (signalingClient == null) {
			callback.onFailure(new WoogeenP2PException(
					"PeerClient haven't connect to a signaling server.",
					WoogeenP2PException.Code.P2P_CLIENT_INVALID_STATE));

			changeState(PeerClientState.DISCONNECTED);
		} else {
			signalingClient.disconnect(new ActionCallback<Void>() {
				@Override
				public void onSuccess(Void result) {
					changeState(PeerClientState.DISCONNECTED);

					if (callback != null) {
						callback.onSuccess(result);
					}
				}

				// On failure the client state is left as it was, although every peer channel has
				// already been closed and removed by stopAll.
				@Override
				public void onFailure(WoogeenException e) {
					if (callback != null) {
						callback.onFailure(e);
					}
				}
			});
		}
	}

	/**
	 * Invite a remote peer to chat.
	 *
	 * @param peerId The id of the remote peer.
	 * @param callback   Success or Failure callback to notify the status.
	 */
	public void invite(final String peerId, final ActionCallback<Void> callback) {
		Log.d(TAG, "Invite " + peerId);

		if (peerState != PeerClientState.CONNECTED) {
			if (callback != null) {
				callback.onFailure(new WoogeenP2PException(
						"PeerClient haven't connect to a signaling server.",
						WoogeenP2PException.Code.P2P_CLIENT_INVALID_STATE));
			}
			return;
		}

		if (peerId == null || peerId.equals("")) {
			if (callback != null) {
				callback.onFailure(new WoogeenIllegalArgumentException(
						"Peer ID is invalid."));
			}

			return;
		}

		// An existing channel that is MATCHED, CONNECTING or CONNECTED blocks a new invitation.
		// Any other state, such as an earlier OFFERED invite or a PENDING incoming one, is closed
		// and replaced. Example: calling invite twice for the same id before any answer closes the
		// first OFFERED channel and starts a fresh one.
		if (peerConnectionChannelsHashTable.containsKey(peerId)) {
			P2PPeerConnectionChannel pcc = peerConnectionChannelsHashTable
					.get(peerId);
			if (pcc.getState() == P2PPeerConnectionChannel.PeerConnectionState.MATCHED
					|| pcc.getState() == P2PPeerConnectionChannel.PeerConnectionState.CONNECTING
					|| pcc.getState() == P2PPeerConnectionChannel.PeerConnectionState.CONNECTED) {
				if (callback != null) {
					callback.onFailure(new WoogeenIllegalArgumentException(
							"Peer ID is already invited"));
				}

				return;
			} else {
				pcc.close();
				peerConnectionChannelsHashTable.remove(peerId);
			}
		}

		final P2PPeerConnectionChannel peerConnectionChannel = new P2PPeerConnectionChannel(
				PeerClient.this, signalingClient, peerId);
		// The channel is stored as OFFERED before any message is sent, so a chat-accepted or
		// chat-denied reply, or a crossing chat-invitation, finds it in that state.
		peerConnectionChannel.changeState(P2PPeerConnectionChannel.PeerConnectionState.OFFERED);
		peerConnectionChannelsHashTable.put(peerId, peerConnectionChannel);

		if (signalingClient == null) {
			if (callback != null) {
				callback.onFailure(new WoogeenIllegalArgumentException(
						"Signaling channel is invalid."));
			}
		} else {
			// A chat-closed is sent ahead of the invitation, with no callback. A peer running
			// dispatchPeerMessage closes and removes any channel it still holds for this id, so
			// the invitation that follows creates a fresh PENDING channel there.
			try {
				JSONObject msg = new JSONObject();
				msg.put("type", "chat-closed");
				signalingClient.sendMessage(msg.toString(), peerId, null);
			} catch (JSONException e) {
				e.printStackTrace();
			}

			// Only a delivery failure of the invitation undoes the OFFERED entry. Success to the
			// caller means the message was sent, not that the peer accepted; acceptance arrives
			// later through onAccepted.
			ActionCallback<Void> sendCallback = new ActionCallback<Void>() {
				
				@Override
				public void onSuccess(Void result) {
					if (callback != null) {
						callback.onSuccess(null);
					}
				}

				@Override
				public void onFailure(WoogeenException e) {
					peerConnectionChannel.close();
					peerConnectionChannelsHashTable.remove(peerId);

					if (callback != null) {
						callback.onFailure(new WoogeenP2PException(
								"Target user is unreachable.",
								WoogeenP2PException.Code.P2P_MESSAGING_TARGET_UNREACHABLE));
					}
				}
			};

			try {
				JSONObject msg = new JSONObject();
				msg.put("type", "chat-invitation");
				signalingClient.sendMessage(msg.toString(), peerId, sendCallback);
			} catch (JSONException e) {
				callback.onFailure(new WoogeenException(e
						.getLocalizedMessage()));
			}
		}
	}

	/**
	 * Stop the former invite and callback to the observer of the remote peer to inform the calling.
	 *
	 * @param peerId The id of the remote peer.
	 * @param callback       Success or Failure callback to notify the status.
	 */
	public void stopInvite(final String peerId,
			final ActionCallback<Void> callback) {
		Log.d(TAG, "StopInvite " + peerId);

		if (peerState != PeerClientState.CONNECTED) {
			if (callback != null) {
				callback.onFailure(new WoogeenP2PException(
						"PeerClient haven't connect to a signaling server.",
						WoogeenP2PException.Code.P2P_CLIENT_INVALID_STATE));
			}
			return;
		}

		if (peerId == null || peerId.equals("")) {
			if (callback != null) {
				callback.onFailure(new WoogeenIllegalArgumentException(
						"Peer ID is invalid."));
			}

			return;
		}

		if (peerConnectionChannelsHashTable.containsKey(peerId)) {
			P2PPeerConnectionChannel pcc = peerConnectionChannelsHashTable
					.get(peerId);
			// Only an invitation still in OFFERED can be withdrawn. When no callback is given, the
			// state check is skipped and the withdrawal goes ahead for any existing channel.
			if (pcc.getState() == P2PPeerConnectionChannel.PeerConnectionState.OFFERED
					|| callback == null) {

				if (signalingClient == null) {
					if (callback != null) {
						callback.onFailure(new WoogeenIllegalArgumentException(
								"Signaling channel is invalid."));
					}
				} else {
					try {
						ActionCallback<Void> sendCallback = new ActionCallback<Void>() {
							
							@Override
							public void onSuccess(Void result) {
								Log.d(TAG, "SendMessage succesfully");
							}
							
							@Override
							public void onFailure(WoogeenException e) {
								Log.d(TAG, "SendMessage failed");
							}
						};
						
						JSONObject msg = new JSONObject();
						msg.put("type", "chat-invitation-closed");
						signalingClient.sendMessage(msg.toString(), peerId, sendCallback);
					} catch (JSONException e) {
						if (callback != null) {
							callback.onFailure(new WoogeenException(e
									.getLocalizedMessage()));
						}

						return;
					}

					// The entry is removed and success is reported as soon as the message is
					// handed to the signaling channel; the send outcome is only logged.
					peerConnectionChannelsHashTable.remove(peerId);
					if (callback != null)
						callback.onSuccess(null);
				}
			} else {
				if (callback != null) {
					callback.onFailure(new WoogeenP2PException(
							"I haven't invite another PeerClient before stop invite!",
							WoogeenP2PException.Code.P2P_CLIENT_INVALID_STATE));
				}
			}
		} else {
			if (callback != null)
				callback.onFailure(new WoogeenIllegalArgumentException(
						"Invalid Peer ID."));
		}
	}

	/**
	 * Stop an existing conversation or conversation establishment process. It is called by either the initiator or the receiver of the stop command.
	 *
	 * @param peerId The id of the remote peer.
	 * @param callback   Success or Failure callback to notify the status.
	 */
	public void stop(final String peerId, final ActionCallback<Void> callback) {

		if (peerState != PeerClientState.CONNECTED) {
			if (callback != null) {
				callback.onFailure(new WoogeenP2PException(
						"PeerClient haven't connect to a signaling server.",
						WoogeenP2PException.Code.P2P_CLIENT_INVALID_STATE));
			}
			return;
		}

		if (peerId == null || peerId.equals("")) {
			if (callback != null) {
				callback.onFailure(new WoogeenIllegalArgumentException(
						"Peer ID is invalid."));
			}

			return;
		}

		if (peerConnectionChannelsHashTable.containsKey(peerId)) {
			P2PPeerConnectionChannel pcc = peerConnectionChannelsHashTable
					.get(peerId);

			if (pcc == null) {
				if (callback != null)
					callback.onSuccess(null);
			} else if (pcc.getState() == P2PPeerConnectionChannel.PeerConnectionState.READY
					&& callback != null) {
				callback.onFailure(new WoogeenP2PException(
						"Another PeerClient haven't connect to me before stop!",
						WoogeenP2PException.Code.P2P_CLIENT_INVALID_STATE));
			} else {
				if (signalingClient == null) {
					if (callback != null) {
						callback.onFailure(new WoogeenIllegalArgumentException(
								"Signaling channel is invalid."));
					}
				} else {
					try {
						ActionCallback<Void> sendCallback = new ActionCallback<Void>() {
							
							@Override
							public void onSuccess(Void result) {
								Log.d(TAG, "SendMessage succesfully");
							}
							
							@Override
							public void onFailure(WoogeenException e) {
								Log.d(TAG, "SendMessage failed");
							}
						};
						
						JSONObject msg = new JSONObject();
						msg.put("type", "chat-closed");
						signalingClient.sendMessage(msg.toString(), peerId, sendCallback);
					} catch (JSONException e) {
						if (callback != null) {
							callback.onFailure(new WoogeenException(e
									.getLocalizedMessage()));
						}

						return;
					}

					// Local teardown runs whether or not the chat-closed message is delivered,
					// because the send outcome is only logged.
					pcc.close();
					peerConnectionChannelsHashTable.remove(peerId);
					if (callback != null)
						callback.onSuccess(null);
				}
			}
		} else {
			if (callback != null)
				callback.onFailure(new WoogeenIllegalArgumentException(
						"Invalid Peer ID."));
		}
	}

	/**
	 * The receiver calls this API to accept the chat invitation.
	 * @param peerId Remote peer id.
	 * @param callback Success or Failure callback to notify the status.
	 */
	public void accept(String peerId, final ActionCallback<Void> callback) {
		// Unlike invite, accept rejects only a DISCONNECTED client, so it also runs while the
		// client is CONNECTING.
		if (peerState == PeerClientState.DISCONNECTED) {
			if (callback != null) {
				callback.onFailure(new WoogeenP2PException(
						"PeerClient haven't connect to a signaling server.",
						WoogeenP2PException.Code.P2P_CLIENT_INVALID_STATE));
			}
			return;
		}

		if (peerId == null || peerId.equals("")) {
			if (callback != null) {
				callback.onFailure(new WoogeenIllegalArgumentException(
						"Invalid Peer ID."));
			}

			return;
		}

		Log.d(TAG, "Accept " + peerId);

		if (peerConnectionChannelsHashTable.containsKey(peerId)) {
			P2PPeerConnectionChannel pcc = peerConnectionChannelsHashTable
					.get(peerId);

			if (pcc != null) {
				// Only a PENDING channel, created by an incoming chat-invitation, can be accepted.
				// It moves to MATCHED before the reply is sent; when chat-accepted arrives, the
				// inviter moves from OFFERED to MATCHED and starts createOffers.
				if (pcc.getState() == P2PPeerConnectionChannel.PeerConnectionState.PENDING) {
					pcc.changeState(P2PPeerConnectionChannel.PeerConnectionState.MATCHED);
					if (signalingClient == null) {
						if (callback != null) {
							callback.onFailure(new WoogeenIllegalArgumentException(
									"Signaling channel is invalid."));
						}
					} else {
						try {
							JSONObject msg = new JSONObject();
							msg.put("type", "chat-accepted");
							
							ActionCallback<Void> sendCallback = new ActionCallback<Void>() {
								
								@Override
								public void onSuccess(Void result) {
									Log.d(TAG, "SendMessage Accept succesfully");
								}
								
								@Override
								public void onFailure(WoogeenException e) {
									Log.d(TAG, "SendMessage Accept failed");
								}
							};
							
							signalingClient.sendMessage(msg.toString(), peerId, sendCallback);
						} catch (JSONException e) {
							if (callback != null) {
								callback.onFailure(new WoogeenException(e
										.getLocalizedMessage()));
							}
							
							return;
						}

						// Success means the chat-accepted message was handed off; the media
						// connection then proceeds asynchronously through chat-signal messages.
						if (callback != null) {
							callback.onSuccess(null);
						}
					}
				} else {
					if (callback != null) {
						callback.onFailure(new WoogeenIllegalArgumentException(
								"Invalid Peer ID."));
					}
				}
			}
		} else {
			if (callback != null) {
				callback.onFailure(new WoogeenIllegalArgumentException(
						"Invalid Peer ID."));
			}
		}
	}

	/**
	 * A receiver can ignore the invitation directly or call this API to deny the invitation.
	 *
	 * @param peerId The id of the remote peer.
	 * @param callback   Success or Failure callback to notify the status.
	 */
	public void deny(String peerId, final ActionCallback<Void> callback) {
		if (peerState == PeerClientState.DISCONNECTED) {
			if (callback != null) {
				callback.onFailure(new WoogeenP2PException(
						"PeerClient haven't connect to a signaling server.",
						WoogeenP2PException.Code.P2P_CLIENT_INVALID_STATE));
			}
			return;
		}

		if (peerId == null || peerId.equals("")) {
			if (callback != null) {
				callback.onFailure(new WoogeenIllegalArgumentException(
						"Peer ID is invalid."));
			}
			return;
		}

		Log.d(TAG, "Deny peer:" + peerId);

		if (peerConnectionChannelsHashTable.containsKey(peerId)) {
			P2PPeerConnectionChannel pcc = peerConnectionChannelsHashTable
					.get(peerId);
			// Only a PENDING invitation can be denied. When the inviter gets chat-denied while
			// OFFERED, it closes its channel and fires onDenied.
			if (pcc.getState() == P2PPeerConnectionChannel.PeerConnectionState.PENDING) {
				if (signalingClient == null) {
					if (callback != null) {
						callback.onFailure(new WoogeenIllegalArgumentException(
								"Signaling Channel is invalid."));
					}
				} else {
					try {
						JSONObject msg = new JSONObject();
						msg.put("type", "chat-denied");
						
						ActionCallback<Void> sendCallback = new ActionCallback<Void>() {

							@Override
							public void onSuccess(Void result) {
								Log.d(TAG, "SendMessage succesfully");
							}

							@Override
							public void onFailure(WoogeenException e) {
								Log.d(TAG, "SendMessage failed");
							}
						};
						
						signalingClient.sendMessage(msg.toString(), peerId, sendCallback);
					} catch (JSONException e) {
						if (callback != null) {
							callback.onFailure(new WoogeenException(e
									.getLocalizedMessage()));
						}
						return;
					}

					// The entry is removed and success is reported without waiting for the send
					// result.
					peerConnectionChannelsHashTable.remove(peerId);
					if (callback != null) {
						callback.onSuccess(null);
					}
				}
			} else {
				if (callback != null) {
					callback.onFailure(new WoogeenIllegalArgumentException(
							"Invalid Peer ID."));
				}
			}
		} else {
			if (callback != null) {
				callback.onFailure(new WoogeenIllegalArgumentException(
						"Invalid Peer ID."));
			}
		}
	}

	/**
	 * Publish a stream to a remote peer.
	 *
	 * @param stream the stream to publish.
	 * @param peerId The id of the remote peer.
	 * @param option An object to indicate the maximum bandwidth.
	 * @param callback   Success or Failure callback to notify the status.
	 */
	public void publish(LocalStream stream, String peerId, PublishOptions option, ActionCallback<Void> callback) {
		// option must not be null. The caps are stored before delegating to the three-argument
		// publish and remain set for later publish calls to any peer.
		maxVideoBw = option.getMaximumVideoBandwidth();
		maxAudioBw = option.getMaximumAudioBandwidth();

		publish(stream, peerId, callback);
	}

	/**
	 * Publish a stream to a remote peer.
	 *
	 * @param stream the stream to publish.
	 * @param peerId The id of the remote peer.
	 * @param callback   Success or Failure callback to notify the status.
	 */
	public void publish(LocalStream stream, String peerId, ActionCallback<Void> callback) {

		if (peerState == PeerClientState.DISCONNECTED) {
			if (callback != null) {
				callback.onFailure(new WoogeenP2PException(
						"PeerClient haven't connect to a signaling server.",
						WoogeenP2PException.Code.P2P_CLIENT_INVALID_STATE));
			}

			return;
		}

		if (stream == null || stream.getMediaStream() == null
				|| peerId == null || peerId.equals("")) {
			if (callback != null) {
				callback.onFailure(new WoogeenIllegalArgumentException(
						"Peer ID or stream is invalid."));
			}
			return;
		}

		Log.d(TAG, "Publish stream");
		if (peerConnectionChannelsHashTable.containsKey(peerId)) {
			P2PPeerConnectionChannel pcc = peerConnectionChannelsHashTable
					.get(peerId);

			// Publishing needs a CONNECTED channel when a callback is given; without a callback
			// the state check is skipped.
			if (pcc.getState() == P2PPeerConnectionChannel.PeerConnectionState.CONNECTED
					|| callback == null) {
				// The stream-type announcement goes out before the media is added, so the remote
				// side can record the kind under the stream's name. The kind sent is always
				// "video", which the receiver maps to CAMERA.
				sendStreamInfo(stream.getName(), peerId);
				pcc.publish(stream, callback);
			} else {
				if (callback != null) {
					callback.onFailure(new WoogeenP2PException(
							"Another PeerClient haven't connect to me before publish stream!",
							WoogeenP2PException.Code.P2P_CLIENT_INVALID_STATE));
				}
			}
		} else {
			if (callback != null) {
				callback.onFailure(new WoogeenIllegalArgumentException(
						"Connection to remote Peer is not established."));
			}
		}
	}

	/**
	 * Stop publishing a stream to a remote peer.
	 * @param stream the stream to unpublish.
	 * @param peerId The id of the remote peer.
	 * @param callback Success or Failure callback to notify the status.
	 */
	public void unpublish(LocalStream stream, String peerId,
			ActionCallback<Void> callback) {
		if (peerState == PeerClientState.DISCONNECTED) {
			if (callback != null) {
				callback.onFailure(new WoogeenP2PException(
						"PeerClient haven't connect to a signaling server.",
						WoogeenP2PException.Code.P2P_CLIENT_INVALID_STATE));
			}
			return;
		}
		if (stream == null || stream.getMediaStream() == null
				|| peerId == null || peerId.equals("")) {
			if (callback != null) {
				callback.onFailure(new WoogeenIllegalArgumentException(
						"Invalid Stream or Peer ID."));
			}
			return;
		}

		Log.d(TAG, "Un-Publish peerId:" + peerId);

		if (peerConnectionChannelsHashTable.containsKey(peerId)) {
			P2PPeerConnectionChannel pcc = peerConnectionChannelsHashTable
					.get(peerId);
			// As with publish, a missing callback bypasses the CONNECTED check. No stream-type
			// message is sent on unpublish, so the remote table entry stays.
			if (pcc.getState() == P2PPeerConnectionChannel.PeerConnectionState.CONNECTED
					|| callback == null) {
				pcc.unpublish(stream, callback);
			} else {
				if (callback != null) {
					callback.onFailure(new WoogeenP2PException(
							"Another PeerClient haven't connect to me before unpublish stream!",
							WoogeenP2PException.Code.P2P_CLIENT_INVALID_STATE));
				}
			}
		} else {
			if (callback != null) {
				callback.onFailure(new WoogeenIllegalArgumentException(
						"Invalid Peer ID."));
			}
		}
	}
	
	 /**
     * Get the stats report of the connection. Nothing happens if no
     * connection to the given peer exists.
     * 
     * @param peerId The id of the remote peer.
     * @param callback Asynchronous callback to return ConnectionStats object.
     */
    public void getConnectionStats(final String peerId,
            final ActionCallback<ConnectionStats> callback) {
    	// For an unknown peer id the callback is never called, so a caller waiting on it gets no
    	// result at all.
    	P2PPeerConnectionChannel pcc = peerConnectionChannelsHashTable.get(peerId);
        if (pcc != null) {
            pcc.getStats(callback);
        }
    }
    
    /**
     * Get audio levels of the both ends. The ends include local and remote.
     * 
     * @param peerId The peer ID.
     * @param callback Asynchronous callback to return AudioLevels object.
     */
    public void getAudioLevels(String peerId,
            final ActionCallback<ConnectionStats.AudioLevels> callback) {
        // Converts a ConnectionStats result into AudioLevels. Any stats failure is reported with a
        // fixed message in place of the original exception.
        ActionCallback<ConnectionStats> getStatsCallback = new ActionCallback<ConnectionStats>() {

			@Override
			public void onSuccess(ConnectionStats stats) {
				ConnectionStats.AudioLevels audioLevels = new ConnectionStats.AudioLevels(stats);
				if (callback != null) {
					callback.onSuccess(audioLevels);
		        }
			}

			@Override
			public void onFailure(WoogeenException e) {
				if (callback != null) {
					callback.onFailure(new WoogeenException("Failed to get connection stats."));
		        }
			}
        };

        getConnectionStats(peerId, getStatsCallback);
    }

	/**
	 * Sends chat-closed to every peer that has a channel and closes each channel without waiting
	 * for delivery. The table is cleared once after the loop, so the key iterator is never changed
	 * while it is in use.
	 */
	private void stopAll() {
		Iterator<String> iter = peerConnectionChannelsHashTable.keySet()
				.iterator();

		while (iter.hasNext()) {
			String peerId = iter.next().toString();

			if (signalingClient != null) {
				JSONObject msg;
				try {
					msg = new JSONObject();
					msg.put("type", "chat-closed");
					signalingClient.sendMessage(msg.toString(), peerId, null);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			P2PPeerConnectionChannel pcc = peerConnectionChannelsHashTable
					.get(peerId);
			if (pcc != null) {
				pcc.close();
			}
		}

		peerConnectionChannelsHashTable.clear();
	}

	/**
	 * Handles handshake messages from fromId by type and drives each channel's state: OFFERED and
	 * PENDING are the two sides of an invitation, and MATCHED means accepted. Apart from
	 * chat-invitation, messages from a peer with no channel are ignored.
	 */
	void dispatchPeerMessage(String msgType, String fromId) {
		if (msgType.equals("chat-invitation")) {
			// A first invitation from this peer creates a PENDING channel and tells observers
			// through onInvited.
			if (!peerConnectionChannelsHashTable.containsKey(fromId)) {
				P2PPeerConnectionChannel pcc = new P2PPeerConnectionChannel(
						PeerClient.this, signalingClient, fromId);
				peerConnectionChannelsHashTable.put(fromId, pcc);
				pcc.changeState(P2PPeerConnectionChannel.PeerConnectionState.PENDING);
				onInvited(fromId);
			} else {
				// An invitation from a peer already in the table is ignored unless this side also
				// has an OFFERED invite toward it.
				P2PPeerConnectionChannel pcc = peerConnectionChannelsHashTable
						.get(fromId);

				// Both sides invited each other; only the peer with the smaller id accepts.
				if (pcc.getState() == P2PPeerConnectionChannel.PeerConnectionState.OFFERED) {
					if (signalingClient != null) {
						// Example: with selfId "a" and fromId "b", "b".compareTo("a") is positive,
						// so this side sends chat-accepted and becomes MATCHED. On side "b" the
						// comparison is negative, so it waits for that chat-accepted while still
						// OFFERED.
						if (fromId.compareTo(selfId) > 0) {
							JSONObject msg;
							try {
								msg = new JSONObject();
								msg.put("type", "chat-accepted");
								signalingClient.sendMessage(msg.toString(),
										fromId, null);
							} catch (JSONException e) {
								e.printStackTrace();
							}
							pcc.changeState(P2PPeerConnectionChannel.PeerConnectionState.MATCHED);
						}
					}
				}
			}
		} else {
			if (peerConnectionChannelsHashTable.containsKey(fromId)) {
				P2PPeerConnectionChannel pcc = peerConnectionChannelsHashTable
						.get(fromId);

				// A withdrawn invitation is honoured only while this side is still PENDING, that
				// is, before accept or deny.
				if (msgType.equals("chat-invitation-closed")
						&& pcc.getState() == P2PPeerConnectionChannel.PeerConnectionState.PENDING) {
					pcc.close();
					peerConnectionChannelsHashTable.remove(fromId);
					pcc = null;
					onInviteStopped(fromId);
				}

				// The remaining types form one chain; chat-denied and chat-accepted act only while
				// this side's own invitation is OFFERED.
				if (msgType.equals("chat-denied")
						&& pcc.getState() == P2PPeerConnectionChannel.PeerConnectionState.OFFERED) {
					pcc.close();
					peerConnectionChannelsHashTable.remove(fromId);
					onDenied(fromId);
				} else if (msgType.equals("chat-accepted")
						&& pcc.getState() == P2PPeerConnectionChannel.PeerConnectionState.OFFERED) {
					// The inviter becomes MATCHED and starts the offer exchange. The accepting
					// side moves from MATCHED to CONNECTING when its first chat-signal arrives in
					// dispatchSignalingMsg.
					pcc.changeState(P2PPeerConnectionChannel.PeerConnectionState.MATCHED);
					pcc.createOffers();
					onAccepted(fromId);
				} else if (msgType.equals("chat-closed")) {
					// chat-closed tears down the channel in any state, and no observer is notified
					// from this branch.
					pcc.close();
					peerConnectionChannelsHashTable.remove(fromId);
				} else if (msgType.equals("chat-negotiation-accepted")
						&& pcc.getState() == P2PPeerConnectionChannel.PeerConnectionState.CONNECTED) {
					pcc.createOffers();
				} else if (msgType.equals("chat-negotiation-needed")) {
					pcc.dispatchRenegotiation();
				}
			}
		}
	}

	/**
	 * For a stream named s1 the message has type stream-type, and its data object holds streamId
	 * s1 and type video. It is sent without a callback, so send failures go unreported.
	 */
	private void sendStreamInfo(String streamId, String peerId) {
		try {
			JSONObject data = new JSONObject();
			data.put("streamId", streamId);
			data.put("type", "video");
			JSONObject message = new JSONObject();
			message.put("type", "stream-type");
			message.put("data", data);
			signalingClient.sendMessage(message.toString(), peerId, null);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * A later announcement for the same stream id overwrites the earlier kind.
	 */
	void dispatchStreamInfo(String streamId, StreamType streamType) {
		streamTypeHashtable.put(streamId, streamType);
	}

	/**
	 * Signaling for a peer without a channel is dropped. The first message for a MATCHED channel
	 * marks it CONNECTING before the channel processes it; later messages leave the state to the
	 * channel.
	 */
	void dispatchSignalingMsg(String peerId, String data) {
		if (peerConnectionChannelsHashTable.containsKey(peerId)) {
			P2PPeerConnectionChannel pcc = peerConnectionChannelsHashTable
					.get(peerId);
			if (pcc.getState() == P2PPeerConnectionChannel.PeerConnectionState.MATCHED) {
				pcc.changeState(P2PPeerConnectionChannel.PeerConnectionState.CONNECTING);
			}
			pcc.dispatchMessage(data);
		}
	}

	/**
	 * Send a string-based message to a remote peer.
	 * @param message The message to send.
	 * @param peerId The id of the remote peer.
	 * @param callback Success or Failure callback to notify the status.
	 */
	public void send(String message, String peerId,
			ActionCallback<Void> callback) {
		// Data can go only over a CONNECTED channel, while the client itself need only be past
		// DISCONNECTED.
		if (peerState == PeerClientState.DISCONNECTED) {
			if (callback != null) {
				callback.onFailure(new WoogeenP2PException(
						"PeerClient haven't connect to a signaling server.",
						WoogeenP2PException.Code.P2P_CLIENT_INVALID_STATE));
			}

			return;
		}

		if (peerId == null || message == null || peerId.equals("")
				|| message.equals("")) {
			if (callback != null) {
				callback.onFailure(new WoogeenIllegalArgumentException(
						"Peer ID or message is invalid."));
			}

			return;
		}

		// The limit counts Java chars: a 65535-char message passes and a 65536-char one is
		// rejected.
		if (message.length() > 65535) {
			if (callback != null) {
				callback.onFailure(new WoogeenIllegalArgumentException(
						"The message should be shorter than 64KB."));
			}
			return;
		}

		if (peerConnectionChannelsHashTable.containsKey(peerId)) {
			Log.d(TAG, "Send data:" + message + " to peer:" + peerId);
			P2PPeerConnectionChannel pcc = peerConnectionChannelsHashTable
					.get(peerId);
			if (pcc == null) {
				if (callback != null) {
					callback.onFailure(new WoogeenIllegalArgumentException(
							"Invalid Peer ID."));
				}
			} else if (pcc.getState() == P2PPeerConnectionChannel.PeerConnectionState.CONNECTED) {
				// Success is reported as soon as sendData returns; nothing here confirms delivery.
				pcc.sendData(message);
				if (callback != null)
					callback.onSuccess(null);
			} else {
				if (callback != null) {
					callback.onFailure(new WoogeenIllegalArgumentException(
							"PeerConnection state invalid."));
				}
			}
		} else {
			if (callback != null) {
				callback.onFailure(new WoogeenIllegalArgumentException(
						"Invalid Peer ID."));
			}
		}
	}

	/**
	 * Logs only on an actual change and does not notify observers.
	 */
	void changeState(PeerClientState state) {
		if (this.peerState != state) {
			this.peerState = state;

			Log.d(TAG, "PeerClient State:" + peerState);
		}
	}

	PeerClientState getPeerState() {
		return peerState;
	}

	/**
	 * Ends a session from inside the package. It tells the peer with chat-closed, then closes and
	 * removes the channel; an unknown id does nothing.
	 */
	void removePeerConnection(String peerId) {
		if (peerConnectionChannelsHashTable.containsKey(peerId)) {
			if (signalingClient != null) {
				JSONObject msg;
				try {
					msg = new JSONObject();
					msg.put("type", "chat-closed");
					signalingClient.sendMessage(msg.toString(), peerId, null);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			P2PPeerConnectionChannel pcc = peerConnectionChannelsHashTable
					.get(peerId);
			pcc.close();
			peerConnectionChannelsHashTable.remove(peerId);
		}
	}

	/**
	 * Each notification runs on its own new thread, so observers are called off the caller's
	 * thread, and two notifications fired back to back may reach observers in either order.
	 */
	void onInvited(final String peerId) {
		Thread thread = new Thread() {
			@Override
			public void run() {
				for (PeerClientObserver ob : peerObservers) {
					ob.onInvited(peerId);
				}
			}
		};
		
		thread.start();
	}

	void onInviteStopped(final String peerId) {
		Thread thread = new Thread() {
			@Override
			public void run() {
				for (PeerClientObserver ob : peerObservers) {
					ob.onInviteStopped(peerId);
				}
			}
		};
		
		thread.start();
	}

	void onDenied(final String peerId) {
		Thread thread = new Thread() {
			@Override
			public void run() {
				for (PeerClientObserver ob : peerObservers) {
					ob.onDenied(peerId);
				}
			}
		};
		
		thread.start();
	}

	void onAccepted(final String peerId) {
		Thread thread = new Thread() {
			@Override
			public void run() {
				for (PeerClientObserver ob : peerObservers) {
					ob.onAccepted(peerId);
				}
			}
		};
		thread.start();
	}

	void onChatStarted(final String peerId) {
		Thread thread = new Thread() {
			@Override
			public void run() {
				for (PeerClientObserver ob : peerObservers) {
					ob.onChatStarted(peerId);
				}
			}
		};
		
		thread.start();
	}

	void onChatDisconnected(final String peerId) {
		Thread thread = new Thread() {
			@Override
			public void run() {
				for (PeerClientObserver ob : peerObservers) {
					ob.onChatDisconnected(peerId);
				}
			}
		};
		
		thread.start();
	}

	void onChatStopped(final String peerId) {
		Thread thread = new Thread() {
			@Override
			public void run() {
				for (PeerClientObserver ob : peerObservers) {
					ob.onChatStopped(peerId);
				}
			}
		};
		
		thread.start();
	}

	void onDataReceived(final String peerId, final String message) {
		Thread thread = new Thread() {
			@Override
			public void run() {
				for (PeerClientObserver ob : peerObservers) {
					ob.onDataReceived(peerId, message);
				}
			}
		};
		
		thread.start();
	}

	/**
	 * The stream is cast to RemoteStream inside the notification thread, so any other Stream fails
	 * there; peerId is not passed to observers.
	 */
	void onStreamAdded(final String peerId, final Stream stream) {
		Thread thread = new Thread() {
			@Override
			public void run() {
				for (PeerClientObserver ob : peerObservers) {
					ob.onStreamAdded((RemoteStream) stream);
				}
			}
		};
		
		thread.start();
	}

	void onStreamRemoved(final String peerId, final Stream stream) {
		Thread thread = new Thread() {
			@Override
			public void run() {
				for (PeerClientObserver ob : peerObservers) {
					ob.onStreamRemoved((RemoteStream) stream);
				}
			}
		};
		
		thread.start();
	}
	
	/**
	 * Public, unlike the other dispatch methods, and forwards the report for peerId on a new
	 * thread in the same way.
	 */
	public void onConnectionStatsReported(final String peerId, final ConnectionStatsReport report) {
		Thread thread = new Thread() {
            @Override
            public void run() {
                for (PeerClientObserver ob : peerObservers) {
                    ob.onConnectionStatsReported(peerId, report);
                }
            }
        };

        thread.start();
    }

	@Override
	public void onServerDisconnected() {
		// Marks the client DISCONNECTED so later calls are rejected, but leaves the peer channels
		// in the table; onForceDisconnect is the path that closes them.
		changeState(PeerClientState.DISCONNECTED);

		Thread thread = new Thread() {
			@Override
			public void run() {
				for (PeerClientObserver ob : peerObservers) {
					ob.onServerDisconnected();
				}
			}
		};
		
		thread.start();
	}

	/**
	 * Closes every channel through stopAll, which still tries to send chat-closed to each peer;
	 * the client state is not changed here.
	 */
	void onForceDisconnect() {
		stopAll();
	}

	/**
	 * Returns the value last set by publish with options, or 300 and 30 before any such call.
	 */
	int getMaxVideoBw() {
		return maxVideoBw;
	}
	
	int getMaxAudioBw() {
		return maxAudioBw;
	}

	/**
	 * Routes by the "type" field: chat-signal carries a data string for the peer's channel,
	 * stream-type records a stream's kind, and every other type goes to the handshake handler. A
	 * message that is not JSON or lacks a needed field is printed and dropped.
	 */
	@Override
	public void onMessage(String fromId, String message) {
		try {
			JSONObject jo = new JSONObject(message);
			String type = jo.getString("type");
			if (type.equals("chat-signal")) {
				dispatchSignalingMsg(fromId, jo.getString("data"));
			} else if (type.equals("stream-type")) {
				JSONObject joData = jo.getJSONObject("data");
				String streamTypeString = joData.getString("type");
				String streamId = joData.getString("streamId");
				// CAMERA is the starting value, so any kind other than "screen" is stored as
				// CAMERA.
				StreamType streamType = StreamType.CAMERA;

				if ("video".equals(streamTypeString))
					streamType = StreamType.CAMERA;
				else if ("screen".equals(streamTypeString))
					streamType = StreamType.SCREEN;

				dispatchStreamInfo(streamId, streamType);
			} else {
				dispatchPeerMessage(new JSONObject(message).getString("type"),
						fromId);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}
}
