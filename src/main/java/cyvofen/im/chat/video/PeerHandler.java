/*
 * Drives a peer-to-peer video call by turning the next status queued in VideoUtil into PeerClient
 * calls. handleMessage picks its branch from util.getNextStatus(), not from the message contents.
 * The branches connect, disconnect, invite, deny, accept, stop, publish, unpublish, and open,
 * close or switch the camera. Callbacks report results through util status setters, and several
 * chain a follow-up step through util, such as logout, then login, then invite. Some callbacks
 * post their work back through this handler so it runs on the handler's looper thread, and the
 * login JSON and last error text are fields shared across all branches.
 */
package cyvofen.im.chat.video;

import android.content.Context;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.intel.webrtc.base.ActionCallback;
import com.intel.webrtc.base.WoogeenException;
import com.intel.webrtc.p2p.PeerClient;

import org.json.JSONException;
import org.json.JSONObject;

import cyvofen.frame.Log;

public class PeerHandler extends Handler {

	private String TAG = "VIDEO_LOG";

	/**
	 * Connection parameters for PeerClient.connect: a host key set once in the constructor, plus a
	 * token key that putToken overwrites before each login.
	 */
	private JSONObject loginObject = new JSONObject();

	private String server;

	private VideoUtil util;
	
	private Context context;
	
	/**
	 * Obtained from this handler at construction, so its target is this handler; it is exposed
	 * through getMessage.
	 */
	private Message message;
	
    public Message getMessage() {
		return message;
	}

	private PeerClient peerClient;

	/**
	 * Alias of this handler; callbacks post Runnables through it so their work runs on this
	 * handler's looper thread.
	 */
	private Handler runOnUiThread;

	/**
	 * Last error text written by a failing callback; every branch shares it, so it holds whichever
	 * failure wrote most recently.
	 */
	private String errorMsg;

	/**
	 * The looper decides which thread runs handleMessage and the posted Runnables. The PeerClient
	 * is fetched once from the VideoUtil created for this context, so all calls here go through
	 * that one client.
	 */
	public PeerHandler(Looper looper, Context _context) {
		super(looper);
		this.context = _context;
		runOnUiThread = this;
		message = this.obtainMessage();
		util = VideoUtil.creator(context);
		peerClient = util.getPeerClient();
		
		try {
			// A JSONException here is only logged and construction continues.
			loginObject.put("host", "http://203.0.113.10:8095");
		} catch (JSONException e) {
			Log.d(TAG, "LOGIN--JSONException:" + e.getMessage());
			e.printStackTrace();
		}
	}

	@Override
	public void handleMessage(Message mess) {
		Bundle message = mess.getData();
		Bundle bundle = mess.getData();

		// Statuses without a case here do nothing before the base handler is called.
		switch (util.getNextStatus()) {
		case LOGIN:// 登陆
			Log.d(TAG, "LOGIN");

			// The token is refreshed from util.getSelfId() right before connecting, so the login
			// JSON carries the current own id.
			putToken();

			peerClient.connect(loginObject.toString(),
					new ActionCallback<String>() {
						public void onSuccess(String s) {
							Log.d(TAG, "LOGIN--onSuccess:" + s);
							// Success is posted so setStatus runs on the handler thread, pairing
							// the result with ON_WATING.
							runOnUiThread.post(new Runnable() {

								public void run() {
									util.setStatus(Status.LOGIN_SUCCESS,
											Status.ON_WATING);
								}
							});
						}

						public void onFailure(WoogeenException err) {
							Log.d(TAG, "LOGIN--onFailure:" + err.getMessage());
							errorMsg = err.getMessage().toString();
							runOnUiThread.post(new Runnable() {

								public void run() {
									util.setCurrentStatus(Status.INVITE_FAILURE,
											errorMsg);
								}
							});
						}
					});
			break;
		case LOGIN_INVITE:// 登陆后邀请
			Log.d(TAG, "LOGIN_INVITE");

			putToken();

			peerClient.connect(loginObject.toString(),
					new ActionCallback<String>() {
						public void onSuccess(String s) {
							Log.d(TAG, "LOGIN_INVITE--onSuccess:" + s);
							runOnUiThread.post(new Runnable() {

								public void run() {
									// On login success the chain continues: the status is recorded
									// and the invite step is queued through util.sendInvite.
									util.setCurrentStatus(Status.LOGIN_INVITE_SUCCESS);
									util.sendInvite();
								}
							});

						}

						public void onFailure(WoogeenException err) {
							Log.d(TAG, "LOGIN_INVITE--onFailure:" + err.getMessage());
							errorMsg = err.getMessage().toString();
							runOnUiThread.post(new Runnable() {

								public void run() {
									util.setCurrentStatus(Status.LOGIN_INVITE_FAILURE,
											errorMsg);
								}
							});
						}
					});
			break;
			
		case LOGOUT_LOGIN_INVITE://登出后登陆并邀请
			Log.d(TAG, "LOGOUT_LOGIN_INVITE");

			// Both outcomes go on to util.sendLogin_Invite, so a failed disconnect still proceeds
			// to a fresh login and invite. Only on success is the local stream released and the
			// local view painted with a black frame.
			peerClient.disconnect(new ActionCallback<Void>() {

				@Override
				public void onSuccess(Void result) {
					Log.d(TAG, "LOGOUT_LOGIN_INVITE--onSuccess:" + result);
					util.releaseLocalStream();
					util.renderLocalViewByBlackFrame();
					util.setCurrentStatus(Status.LOGOUT_LOGIN_INVITE_SUCCESS);
					util.sendLogin_Invite();
				}

				@Override
				public void onFailure(WoogeenException err) {
					Log.d(TAG, "LOGOUT_LOGIN_INVITE--onFailure:" + err.getMessage());
					util.setCurrentStatus(Status.LOGOUT_LOGIN_INVITE_FAILURE);
					util.sendLogin_Invite();
				}
			});
			break;
		case LOGOUT_LOGIN://登出后登陆
			Log.d(TAG, "LOGOUT_LOGIN");

			// Same as the logout-login-invite branch, but both outcomes continue with
			// util.sendLogin only.
			peerClient.disconnect(new ActionCallback<Void>() {

				@Override
				public void onSuccess(Void result) {
					Log.d(TAG, "LOGOUT_LOGIN--onSuccess:" + result);
					util.releaseLocalStream();
					util.renderLocalViewByBlackFrame();
					util.setCurrentStatus(Status.LOGOUT_LOGIN_SUCCESS);
					util.sendLogin();
				}

				@Override
				public void onFailure(WoogeenException err) {
					Log.d(TAG, "LOGOUT_LOGIN--onFailure:" + err.getMessage());
					util.setCurrentStatus(Status.LOGOUT_LOGIN_FAILURE);
					util.sendLogin();
				}
			});
			break;	
		case LOGOUT:// 登出
			Log.d(TAG, "LOGOUT");

			// A plain logout queues no follow-up step, and a failure is only logged.
			peerClient.disconnect(new ActionCallback<Void>() {

				@Override
				public void onSuccess(Void result) {
					Log.d(TAG, "LOGOUT--onSuccess:" + result);
					util.releaseLocalStream();
					util.renderLocalViewByBlackFrame();
				}

				@Override
				public void onFailure(WoogeenException err) {
					Log.d(TAG, "LOGOUT--onFailure:" + err.getMessage());
				}
			});
			break;
		case INVITE:// 邀请
			Log.d(TAG, "INVITE");
			// Invites the peer from util.getDestId().
			peerClient.invite(util.getDestId(), new ActionCallback<Void>() {

				@Override
				public void onSuccess(Void result) {
					Log.d(TAG, "INVITE--onSuccess:" + result);
					runOnUiThread.post(new Runnable() {

						public void run() {
							util.setStatus(Status.INVITE_SUCCESS,
									Status.ON_WATING);
						}
					});
				}

				@Override
				public void onFailure(WoogeenException err) {
					Log.d(TAG, "INVITE--onFailure:" + err.getMessage());
					errorMsg = err.getMessage().toString();
					// On failure the status is set directly in the callback, while showing the
					// error is posted to the handler thread.
					util.setCurrentStatus(Status.INVITE_FAILURE, errorMsg);
					runOnUiThread.post(new Runnable() {

						public void run() {
							util.showErrowMsg(errorMsg);
						}
					});
				}
			});

			break;
		case DENY://拒绝
			Log.d(TAG, "DENY");

			// The current peer is the default target. A non-empty other id takes precedence and is
			// cleared so it is used once. Denying that other peer leaves the current session open.
			// Only denying the current peer, on success or failure, finishes the activity and
			// clears the video flag. Example: dest "A", other "B" → deny B, other set to null,
			// activity stays; the next DENY then denies A and finishes.
			String denyDestID = util.getDestId();

			if (util.getOtherDestId() != null
					&& !"".equals(util.getOtherDestId())) {
				denyDestID = util.getOtherDestId();
				util.setOtherDestId(null);
				Log.d(TAG, "DENY--OtherDestID" + denyDestID);
				peerClient.deny(denyDestID, new ActionCallback<Void>() {

					@Override
					public void onSuccess(Void result) {
						Log.d(TAG, "DENY--onSuccess" + result);
						util.setStatus(Status.DENY_SUCCESS, Status.ON_WATING);
					}

					@Override
					public void onFailure(WoogeenException err) {
						Log.d(TAG, "DENY--onFailure:" + err.getMessage());
						errorMsg = err.getMessage().toString();
						util.setCurrentStatus(Status.DENY_FAILURE, errorMsg);
					}
				});
			} else {
				peerClient.deny(denyDestID, new ActionCallback<Void>() {

					@Override
					public void onSuccess(Void result) {
						Log.d(TAG, "DENY--onSuccess" + result);
						util.setStatus(Status.DENY_SUCCESS, Status.ON_WATING);
						util.finishMyselfActivity();
						util.setIsVideoing(false);
					}

					@Override
					public void onFailure(WoogeenException err) {
						Log.d(TAG, "DENY--onFailure:" + err.getMessage());
						errorMsg = err.getMessage().toString();
						util.setCurrentStatus(Status.DENY_FAILURE, errorMsg);
						
						util.finishMyselfActivity();
						util.setIsVideoing(false);
					}
				});
			}

			break;
		case ACCEPT://接收
			Log.d(TAG, "ACCEPT");
			// Success is only logged; failure records ACCEPT_FAILURE with the error text.
			peerClient.accept(util.getDestId(), new ActionCallback<Void>() {

				@Override
				public void onSuccess(Void result) {
					Log.d(TAG, "ACCEPT--onSuccess:" + result);
				}

				@Override
				public void onFailure(WoogeenException err) {
					Log.d(TAG, "ACCEPT--onFailure:" + err.getMessage());
					errorMsg = err.getMessage().toString();
					util.setCurrentStatus(Status.ACCEPT_FAILURE, errorMsg);

				}
			});
			break;
			
		case STOP://停止
			Log.d(TAG, "STOP");
			// Success returns the status to ON_WATING; failure is recorded on the handler thread.
			peerClient.stop(util.getDestId(), new ActionCallback<Void>() {

				@Override
				public void onSuccess(Void result) {
					Log.d(TAG, "STOP--onSuccess:" + result);
					util.setStatus(Status.STOP_SUCCESS, Status.ON_WATING);
				}

				@Override
				public void onFailure(WoogeenException err) {
					Log.d(TAG, "STOP--onFailure:" + err.getMessage());
					runOnUiThread.post(new Runnable() {

						public void run() {
							errorMsg = err.getMessage().toString();
							util.setCurrentStatus(Status.STOP_FAILURE, errorMsg);
						}
					});
				}
			});
			break;
		case STOPINVITE://停止邀请
			Log.d(TAG, "STOPINVITE");
			// Cancels a pending invite to the current peer; neither outcome changes any status.
			peerClient.stopInvite(util.getDestId(),new ActionCallback<Void>() {

				@Override
				public void onSuccess(Void result) {
					Log.d(TAG, "STOPINVITE--onSuccess:" + result);
				}

				@Override
				public void onFailure(WoogeenException err) {
					Log.d(TAG, "STOPINVITE--onFailure:" + err.getMessage());
					runOnUiThread.post(new Runnable() {
						public void run() {
						}
					});
				}
			});
			break;
		case STOP_INVITE://停止后邀请
			Log.d(TAG, "STOP_INVITE");
			// Stops the current session and then invites again. On success the local stream is
			// released and the view blacked out before sendInvite. On failure it falls back to the
			// full logout, login and invite chain through sendLogout_Login_Invite.
			peerClient.stop(util.getDestId(),new ActionCallback<Void>() {

				@Override
				public void onSuccess(Void result) {
					Log.d(TAG, "STOP_INVITE--onSuccess:" + result);
					util.releaseLocalStream();
					util.renderLocalViewByBlackFrame();
					util.setCurrentStatus(Status.STOP_INVITE_SUCCESS);
					util.sendInvite();
				}

				@Override
				public void onFailure(WoogeenException err) {
					Log.d(TAG, "STOP_INVITE--onFailure:" + err.getMessage());
					runOnUiThread.post(new Runnable() {
						public void run() {
							errorMsg = err.getMessage().toString();
							util.setCurrentStatus(Status.STOP_INVITE_FAILURE);
							util.sendLogout_Login_Invite();
						}
					});
				}
			});
			break;
		case CLOSE_LOCAL_CAMERA:
			util.releaseLocalStreamForCamera();
			break;
		case OPNE_LOCAL_CAMERA:
			Log.d(TAG, "OPNE_LOCAL_CAMERA---start");
			// The remote view's height and width are passed in that order. The returned preview
			// size's width and height become the local stream resolution.
			Camera.Size size=util.getNativeCamera().getOptimalPreviewSize(util.getCameraType(),util.getRemoteViewHeight(), util.getRemoteViewWidth());
			Log.d(TAG, "yuki--adjust size = "+size.width+"*"+size.height);
			util.initLocalStream(true, true,size.width,size.height);
			Log.d(TAG, "OPNE_LOCAL_CAMERA---end");
			break;
		case OPNE_LOCAL_CAMERA_PUBLISH:
			Log.d(TAG, "OPNE_LOCAL_CAMERA_PUBLISH---start");
			// Same size selection as OPNE_LOCAL_CAMERA, but the stream is built through
			// initLocalStreamForCamera.
			Camera.Size size2=util.getNativeCamera().getOptimalPreviewSize(util.getCameraType(),util.getRemoteViewHeight(), util.getRemoteViewWidth());
			System.out.println("yuki--adjust size = "+size2.width+"*"+size2.height);
			util.initLocalStreamForCamera(true, true,size2.width,size2.height);		
			Log.d(TAG, "OPNE_LOCAL_CAMERA_PUBLISH---end");
			break;
		case PUBLISH://发布
			Log.d(TAG, "PUBLISH");
			
			// Publishing needs an existing local stream; without one, nothing is sent and only the
			// chat-started flag is logged.
			if(util.isHaveLocalStream()){
				Log.d(TAG, "PUBLISH--isHaveLocalStream");
				peerClient.publish(util.getLocalStream(),
						util.getDestId(),
						new ActionCallback<Void>() {
					public void onSuccess(Void s) {
						Log.d(TAG, "PUBLISH--onSuccess:" + s);
						util.setStatus(Status.PUBLISH_SUCCESS,
								Status.ON_WATING);
						// The peer published to is stored so UNPUBLISH later targets that same
						// peer through getPublishPeerId.
						util.setPublishPeerId(util.getDestId());
						util.sendBroadCast_EnableCameraBT();
					}

					public void onFailure(WoogeenException err) {
						Log.d(TAG, "PUBLISH--onFailure:" + err.getMessage());
						// A failed publish drops the local stream and blacks out the local view.
						// The camera-button broadcast is sent in both outcomes.
						util.releaseLocalStream();
						util.renderLocalViewByBlackFrame();
						errorMsg = err.getMessage().toString();
						util.setCurrentStatus(Status.PUBLISH_FAILURE,
								errorMsg);
						util.sendBroadCast_EnableCameraBT();
					}
				});
			}else{
				Log.d(TAG, "PUBLISH--isNotHaveLocalStream");
				Log.d(TAG, "PUBLISH--util.isChatStarted():"+util.isChatStarted());
			}
			break;
		case UNPUBLISH://取消发布
			Log.d(TAG, "UNPUBLISH");
	
			// Unpublishing needs both a local stream and a started chat. Without a started chat,
			// the stream is released locally with no PeerClient call.
			if(util.isHaveLocalStream()){
				if(util.isChatStarted()){
					peerClient.unpublish(util.getLocalStream(),
							util.getPublishPeerId(),
							new ActionCallback<Void>() {
						public void onSuccess(Void s) {
							Log.d(TAG, "UNPUBLISH--onSuccess:" + s);

							// Success and failure branch alike: a pending camera change switches
							// the camera type and queues closing the local camera; otherwise a
							// stop is queued. Only success records UNPUBLISH_SUCCESS.
							if(util.IsChangeCamera()){
								Log.d(TAG, "UNPUBLISH--onSuccess--IsChangeCamera");
								util.changeCameraType();
								Log.d(TAG, "UNPUBLISH--onSuccess--changeCameraType");
								util.sendCloseLocalCamera();
								Log.d(TAG, "UNPUBLISH--onSuccess--sendCloseLocalCamera");
							}else{
								Log.d(TAG, "UNPUBLISH--onSuccess--IsNotChangeCamera  to stop");
								util.sendStop();
							}
							util.setCurrentStatus(Status.UNPUBLISH_SUCCESS);
						}

						public void onFailure(WoogeenException err) {
							Log.d(TAG, "UNPUBLISH--onFailure" + err.getMessage());
							errorMsg = err.getMessage().toString();
							util.setCurrentStatus(Status.UNPUBLISH_FAILURE, errorMsg);
							if(util.IsChangeCamera()){
								Log.d(TAG, "UNPUBLISH--onSuccess--IsChangeCamera");
								util.changeCameraType();
								Log.d(TAG, "UNPUBLISH--onSuccess--changeCameraType");
								util.sendCloseLocalCamera();
								Log.d(TAG, "UNPUBLISH--onSuccess--sendCloseLocalCamera");
							}else{
								Log.d(TAG, "UNPUBLISH--onSuccess--IsNotChangeCamera  to stop");
								util.sendStop();
							}
						}
					});
				}else{
					Log.d(TAG, "UNPUBLISH---IsNotChatStarted");
					util.releaseLocalStream();
					util.renderLocalViewByBlackFrame();
				}
				
			}else{
				Log.d(TAG, "UNPUBLISH---isNotHaveLocalStream");
			}
			break;
		case SWITCH_CAMERA://切换摄像头
			Log.d(TAG, "SWITCH_CAMERA");
			// Switches the camera in place on the current local stream, without unpublishing or
			// rebuilding it.
			util.getLocalStream().switchCamera();
			break;
		case SEND_DATA://发送消息
			// Only logs; no data is sent in this branch.
			Log.d(TAG, "SEND_DATA");
			break;
		}
		// The base handler method runs after every branch, including statuses with no case.
		super.handleMessage(mess);
	}

	/**
	 * Writes util.getSelfId() under the "token" key, replacing any earlier value, so repeated
	 * logins keep a single token entry. A JSONException is only logged, and any previous token
	 * stays in place.
	 */
	private void putToken() {
		try {
			loginObject.put("token", util.getSelfId());
		} catch (JSONException e1) {
			Log.d(TAG, "LOGIN--putToken--JSONException:" + e1.getMessage());
			e1.printStackTrace();
		}
	}
}
