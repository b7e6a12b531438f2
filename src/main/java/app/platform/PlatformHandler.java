/*
 * Routes many unrelated callback and interface methods through one object whose integer kind
 * selects the behavior and whose untyped target holds the state each behavior casts and uses. The
 * methods include binder calls that complete a task source, future success and failure handling,
 * permission results for fragments, event-store creation and cleanup, crypto provider selection,
 * and a TOTP enrollment continuation. onMethodCall answers platform channel requests such as
 * clipboard, orientation, haptics, system UI and sharing. Constructors fix kind and target, and
 * some register method channels on a messenger. Each caller must pair a kind with a target of the
 * type its methods cast to, or the casts fail at run time.
 */
package app.platform;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;
import android.view.SoundEffectConstants;
import android.view.View;
import android.window.BackEvent;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.auth.FirebaseAuth;

import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.security.Security;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import javax.crypto.NoSuchPaddingException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import activity.BackNavigationActivity;
import activityresult.ActivityResultCallback;
import apioptions.ApiOptions;
import audio.AudioSource;
import authapi.AuthApiClient;
import authapi.AuthApiService;
import bindings.ChannelBinding;
import boundservice.BoundClient;
import boundservice.BoundCodec;
import boundservice.BoundInterface;
import boundservice.BoundTaskCallback;
import camera.LensFacingFilter;
import channel.JsonMethodCodec;
import channel.MethodCall;
import channel.MethodCallHandler;
import channel.MethodChannel;
import channel.Result;
import channel.StandardMethodCodec;
import clientservice.ClientTaskCallback;
import clientservice.ServiceClient;
import clientservice.ServiceInterface;
import clientservice.ServiceRequest;
import common.Checks;
import common.ParcelRequest;
import compat.TaskDescriptionCompat;
import completion.Completions;
import completion.PendingResult;
import concurrent.Completer;
import concurrent.Resolver;
import conditions.Conditions;
import crypto.EnginePolicy;
import crypto.EngineWrapper;
import dart.DartMessenger;
import encoder.Encoder;
import encoder.InputBuffer;
import engine.EngineHost;
import engine.SystemChromeStyle;
import fragment.FragmentHost;
import fragment.PendingRequest;
import functions.UnaryFunction;
import futures.AsyncFunction;
import futures.FutureCallback;
import futures.Futures;
import host.PlatformDelegate;
import inject.Factory;
import listenable.FutureProvider;
import listenable.ListenableFuture;
import localization.LocalizationPlugin;
import logging.Logger;
import mapping.Function;
import mfa.TotpSecret;
import params.CallParams;
import parceling.Codec;
import persistence.SchemaManager;
import persistence.SqliteEventStore;
import persistence.StoreConfig;
import platform.PlatformPlugin;
import remoteservice.RemoteClient;
import remoteservice.RemoteCodec;
import remoteservice.RemoteInterface;
import remoteservice.RemoteTaskCallback;
import requests.RemoteRequest;
import shared.SharedCallback;
import synchronization.CriticalSection;
import systemchannels.ChannelResult;
import systemchannels.ClipboardContentFormat;
import systemchannels.DeviceOrientation;
import systemchannels.HapticFeedbackType;
import systemchannels.SoundType;
import systemchannels.SystemUiMode;
import timing.TimeSource;
import work.Job;

/**
 * 플랫폼 관련 메서드를 처리하는 핸들러입니다.
 */
public final class PlatformHandler implements FutureCallback, Factory, CriticalSection, Resolver, EnginePolicy,
    MethodCallHandler, AsyncFunction, ActivityResultCallback, Continuation, FutureProvider,
    com.google.android.gms.common.api.internal.RemoteCall {

  // 이 인스턴스가 수행할 동작의 종류
  public final int kind;
  // 동작에 필요한 대상 객체
  public Object target;

  /**
   * The options object becomes the target, which accept later casts to the request type chosen by
   * kind; the api argument is not read here.
   */
  public PlatformHandler(com.google.android.gms.common.api.Api api, ApiOptions options, int kind) {
    this.kind = kind;
    target = options;
  }

  /**
   * Builds a three-entry map from a BackEvent; touchOffset is a two-element list only when both
   * coordinates are numbers, so touchX 12.5 with touchY NaN stores null for it.
   */
  public static HashMap backEventToMap(BackEvent event) {
    HashMap map = new HashMap<>(3);
    float touchX = event.getTouchX();
    float touchY = event.getTouchY();
    map.put("touchOffset",
        !Float.isNaN(touchX) && !Float.isNaN(touchY)
            ? Arrays.asList(touchX, touchY) : null);
    map.put("progress", event.getProgress());
    map.put("swipeEdge", event.getSwipeEdge());
    return map;
  }

  /**
   * 다이얼패드 문자(0-9, '#', '*')인지 확인합니다.
   */
  public static boolean isDialpadChar(int ch) {
    // Because && binds tighter than ||, the range test is grouped on its own, so '5' (53) gives
    // true, '#' and '*' give true, and 'A' (65) gives false.
    return '0' <= ch && ch <= '9' || ch == '#' || ch == '*';
  }

  private final void ignoreFailure(Throwable e) {}

  @Override
  public void accept(Object client, Object taskSource) throws RemoteException {
    // Kinds 20, 22 and 27 use dedicated client and request types; every other kind falls through
    // to the bound-service path, which expects a CallParams target.
    switch (kind) {
      case 20 -> {
        AuthApiClient gmsClient = (AuthApiClient) client;
        TaskCompletionSource source = (TaskCompletionSource) taskSource;
        AuthApiService service = (AuthApiService) gmsClient.q();
        ParcelRequest request = (ParcelRequest) target;
        // A pooled Parcel must be returned with recycle, so the finally block recycles it even
        // when transact throws.
        Parcel parcel = Parcel.obtain();
        // The interface token from service.c is written before the payload, and the receiving side
        // reads them in this order.
        parcel.writeInterfaceToken(service.c);
        Codec.writeParcelable(parcel, request);
        try {
          // 단방향(oneway) 호출
          service.b.transact(1, parcel, null, IBinder.FLAG_ONEWAY);
        } finally {
          parcel.recycle();
        }
        // The task is completed with null as soon as the transaction is sent, because a one-way
        // call returns no reply to wait for.
        source.setResult(null);
      }
      case 22 -> {
        ServiceClient gmsClient = (ServiceClient) client;
        TaskCompletionSource source = (TaskCompletionSource) taskSource;
        // The callback binder wraps the task source, and the source is not completed here, so
        // whether the task finishes depends on that callback.
        ClientTaskCallback callback = new ClientTaskCallback(0, source);
        ServiceInterface service = (ServiceInterface) gmsClient.q();
        ServiceRequest request = (ServiceRequest) target;
        Parcel parcel = Parcel.obtain();
        parcel.writeInterfaceToken(service.c);
        // The callback binder goes before the request here, so the receiver must read them in that
        // order.
        parcel.writeStrongBinder(callback);
        Codec.writeParcelable(parcel, request);
        // The parcel is passed to service.e with code 1 and is not recycled in this method.
        service.e(parcel, 1);
      }
      case 27 -> {
        RemoteClient gmsClient = (RemoteClient) client;
        TaskCompletionSource source = (TaskCompletionSource) taskSource;
        RemoteTaskCallback callback = new RemoteTaskCallback(2, source);
        RemoteInterface service = (RemoteInterface) gmsClient.q();
        RemoteRequest request = (RemoteRequest) target;
        // The parcel comes from service.h instead of Parcel.obtain, so no interface token is
        // written in this method.
        Parcel parcel = service.h();
        parcel.writeStrongBinder(callback);
        RemoteCodec.writeParcelable(parcel, request);
        service.k(parcel, 3);
      }
      default -> {
        TaskCompletionSource source = (TaskCompletionSource) taskSource;
        BoundClient gmsClient = (BoundClient) client;
        CallParams params = (CallParams) target;
        BoundInterface service = (BoundInterface) gmsClient.q();
        BoundTaskCallback callback = new BoundTaskCallback(0, source);
        Parcel parcel = service.m();
        // Unlike the cases above, the params come before the callback binder, followed by a null
        // string, so each service sees its own field order.
        BoundCodec.writeParcelable(parcel, params);
        parcel.writeStrongBinder(callback);
        parcel.writeString(null);
        // The filled parcel is sent to service.o with code 63; the task source is completed only
        // through the callback written above.
        service.o(parcel, 63);
      }
    }
  }

  @Override
  public ListenableFuture apply(Object input) {
    // The function runs synchronously on the calling thread and its value is wrapped in an already
    // completed future, so an exception from apply propagates from this method rather than failing
    // the future.
    return Futures.immediateFuture(((Function) target).apply(input));
  }

  @Override
  public void onFailure(Throwable error) {
    // Kind 1 ignores failures, 19 fails the pending result, 23 only logs, and any other kind
    // reports the error to an Encoder target.
    switch (kind) {
      case 1 -> {
      }
      case 19 -> {
        PendingResult pending = (PendingResult) target;
        // A cancellation counts as success with a null value, so waiters on the pending result are
        // not failed by it.
        if (error instanceof CancelledException) {
          Completions.succeed(null, pending);
        } else {
          Completions.fail(error, pending);
        }
      }
      // The audio source is identified by its hash code in hex, so a hash code of 255 logs as
      // 0xff.
      case 23 -> Logger.log("Recorder",
          String.format("An error occurred while attempting to release audio source: 0x%x",
              ((AudioSource) target).hashCode()));
      default -> ((Encoder) target).notifyError(0, "Unable to acquire InputBuffer.", error);
    }
  }

  @Override
  public void onActivityResult(Object result) {
    // The result maps each permission name to a Boolean telling whether it was granted.
    Map grants = (Map) result;
    FragmentHost host = (FragmentHost) target;
    // Keys and values are read from the same map, so index i of permissions and of grantResults
    // refer to the same entry.
    String[] permissions = (String[]) grants.keySet().toArray(new String[0]);
    ArrayList values = new ArrayList<>(grants.values());
    int[] grantResults = new int[values.size()];
    for (int index = 0; index < values.size(); index++) {
      // Each Boolean is unboxed, so a null value in the map would throw NullPointerException here.
      grantResults[index] =
          (Boolean) values.get(index) ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
    }
    // Results are matched to requests first in, first out; pollFirst returns null when nothing is
    // pending.
    PendingRequest request = (PendingRequest) host.pendingRequests.pollFirst();
    if (request == null) {
      // The warning names this handler, because no request identifies a fragment at this point.
      Log.w("FragmentManager", "No permissions were requested for " + this);
      return;
    }
    String who = request.who;
    // The fragment is found by the who string recorded in the request, so a fragment that has
    // since gone away gets only a log line.
    android.app.Fragment fragment = host.fragmentStore.findFragmentByWho(who);
    if (fragment == null) {
      Log.w("FragmentManager", "Permission request result delivered for unknown Fragment " + who);
      return;
    }
    // The requestCode stored when the request was made is passed back, letting the fragment tell
    // its requests apart.
    fragment.onRequestPermissionsResult(request.requestCode, permissions, grantResults);
  }

  @Override
  public Object attachCompleter(Completer completer) {
    // The function receives the completer and its return value is passed back to the caller
    // unchanged.
    return ((UnaryFunction) target).invoke(completer);
  }

  /**
   * Adds a filter to the LinkedHashSet target, so filters keep their insertion order; the target
   * comes from the int constructor with any kind but 3.
   */
  public void requireLensFacing(int lensFacing) {
    // A lens facing of -1 fails the argument check before anything is added to the set.
    Conditions.checkArgument("The specified lens facing is invalid.", lensFacing != -1);
    ((LinkedHashSet) target).add(new LensFacingFilter(lensFacing));
  }

  @Override
  public Object get() {
    SharedCallback wallClock = new SharedCallback(5);
    TimeSource monotonicClock = new TimeSource(4);
    SchemaManager schemaManager = (SchemaManager) ((PlatformSupplier) target).get();
    StoreConfig config = StoreConfig.DEFAULT;
    return new SqliteEventStore(wallClock, monotonicClock, config, schemaManager);
  }

  @Override
  public Object execute() {
    SqliteEventStore store = (SqliteEventStore) target;
    // The cutoff is now minus the cleanup age, so with a clock time of 1,000,000 and cleanUpAgeMs
    // 600,000 every event with timestamp_ms below 400,000 is deleted.
    long threshold = store.clock.getTime() - store.config.cleanUpAgeMs;
    SQLiteDatabase database = store.getDatabase();
    // setTransactionSuccessful is reached only when delete returns normally; otherwise
    // endTransaction in finally rolls the delete back.
    database.beginTransaction();
    int deleted;
    try {
      // The cutoff is passed as a bound string argument rather than joined into the where clause.
      deleted = database.delete("events", "timestamp_ms < ?", new String[]{String.valueOf(threshold)});
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
    // The number of deleted rows is returned boxed as the result of the critical section.
    return deleted;
  }

  @Override
  public void onMethodCall(MethodCall call, Result result) {
    // Kind 9 serves the localization channel; every other kind serves the platform channel through
    // a PlatformCallback held by the binding.
    switch (kind) {
      case 9 -> {
        ChannelBinding binding = (ChannelBinding) target;
        // When the binding has no handler, the call returns without answering result, so the
        // caller gets no reply.
        if (binding.handler != null) {
          switch (call.method) {
            case "Localization.getStringResource" -> {
              JSONObject arguments = (JSONObject) call.arguments;
              try {
                String key = arguments.getString("key");
                // The locale is optional and is passed as null when the arguments lack it.
                String locale = arguments.has("locale") ? arguments.getString("locale") : null;
                String value = ((LocalizationPlugin) binding.handler).getStringResource(key, locale);
                ((ChannelResult) result).success(value);
              } catch (JSONException e) {
                String message = e.getMessage();
                ((ChannelResult) result).error("error", message, null);
              }
            }
            // Any other method name on this channel is answered as not implemented.
            default -> ((ChannelResult) result).notImplemented();
          }
        }
      }
      default -> {
        ChannelBinding binding = (ChannelBinding) target;
        // The handler's own target is the PlatformPlugin that owns the activity used by the cases
        // below.
        PlatformCallback handler = (PlatformCallback) binding.handler;
        if (handler != null) {
          String method = call.method;
          Object arguments = call.arguments;
          // Cases that lack their own JSONException catch, such as the clipboard ones, fall
          // through to the catch at the end with a "JSON error:" prefix.
          try {
            switch (method) {
              case "SystemSound.play" -> {
                try {
                  // An unknown sound name raises NoSuchFieldException, which is answered as an
                  // error instead of success.
                  SoundType soundType = SoundType.fromValue((String) arguments);
                  PlatformPlugin plugin = (PlatformPlugin) handler.target;
                  // Only the click type makes a sound; any other valid type still gets success
                  // with no effect.
                  if (soundType == SoundType.CLICK) {
                    plugin.activity.getWindow().getDecorView().playSoundEffect(SoundEffectConstants.CLICK);
                  }
                  ((ChannelResult) result).success(null);
                } catch (NoSuchFieldException e) {
                  String message = e.getMessage();
                  ((ChannelResult) result).error("error", message, null);
                }
              }
              case "HapticFeedback.vibrate" -> {
                try {
                  HapticFeedbackType feedbackType = HapticFeedbackType.fromValue((String) arguments);
                  handler.vibrate(feedbackType);
                  ((ChannelResult) result).success(null);
                } catch (NoSuchFieldException e) {
                  String message = e.getMessage();
                  ((ChannelResult) result).error("error", message, null);
                }
              }
              case "SystemChrome.setPreferredOrientations" -> {
                // SCREEN_ORIENTATION_USER is the starting value and is kept only when the
                // requested mask is 11.
                int orientation = ActivityInfo.SCREEN_ORIENTATION_USER;
                try {
                  JSONArray orientations = (JSONArray) arguments;
                  // Each listed orientation sets one bit by ordinal: 0 to 1, 1 to 4, 2 to 2 and 3
                  // to 8, and the bits are OR-ed into requested.
                  int requested = 0;
                  int first = 0;
                  for (int index = 0; index < orientations.length(); index++) {
                    int ordinal = DeviceOrientation.fromValue(orientations.getString(index)).ordinal();
                    if (ordinal == 0) {
                      requested |= 1;
                    } else if (ordinal == 1) {
                      requested |= 4;
                    } else if (ordinal == 2) {
                      requested |= 2;
                    } else if (ordinal == 3) {
                      requested |= 8;
                    }
                    // first captures the mask as soon as it turns nonzero, which holds exactly the
                    // bit of the first recognized entry in the list.
                    if (first == 0) {
                      first = requested;
                    }
                  }
                  // 요청된 방향 조합을 Activity 화면 방향 값으로 변환
                  if (requested != 0) {
                    // For entries of ordinal 2 then 0 the mask is 2|1 = 3 and first is 2, giving
                    // landscape; a lone bit 1 hits the default and gives portrait; 5 gives user
                    // portrait, 10 user landscape and 15 full user.
                    switch (requested) {
                      case 2 -> orientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                      // These masks mix portrait and landscape bits, so the orientation is taken
                      // from the first listed entry, with portrait when that was bit 1.
                      case 3, 6, 7, 9, 12, 13, 14 -> {
                        if (first == 2) {
                          orientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                        } else if (first == 4) {
                          orientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
                        } else if (first == 8) {
                          orientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
                        } else {
                          orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                        }
                      }
                      case 4 -> orientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
                      case 5 -> orientation = ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT;
                      case 8 -> orientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
                      case 10 -> orientation = ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE;
                      case 11 -> {
                        // 기본값(2) 유지
                      }
                      case 15 -> orientation = ActivityInfo.SCREEN_ORIENTATION_FULL_USER;
                      default -> orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                    }
                  } else {
                    // An empty list, or one with no recognized entries, clears any preference by
                    // requesting SCREEN_ORIENTATION_UNSPECIFIED.
                    orientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
                  }
                  ((PlatformPlugin) handler.target).activity.setRequestedOrientation(orientation);
                  ((ChannelResult) result).success(null);
                } catch (JSONException | NoSuchFieldException e) {
                  String message = e.getMessage();
                  ((ChannelResult) result).error("error", message, null);
                }
              }
              case "SystemChrome.setApplicationSwitcherDescription" -> {
                try {
                  JSONObject description = (JSONObject) arguments;
                  int color = description.getInt("primaryColor");
                  // A nonzero color is forced fully opaque, so 0x336699 becomes 0xff336699, while
                  // 0 stays 0.
                  if (color != 0) {
                    color |= 0xff000000;
                  }
                  String label = description.getString("label");
                  Activity activity = ((PlatformPlugin) handler.target).activity;
                  // Before Android P the TaskDescription constructor is used with the label, no
                  // icon and the color; from P on the compat helper builds it.
                  if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                    activity.setTaskDescription(new ActivityManager.TaskDescription(label, null, color));
                  } else {
                    activity.setTaskDescription(TaskDescriptionCompat.create(color, label));
                  }
                  ((ChannelResult) result).success(null);
                } catch (JSONException e) {
                  String message = e.getMessage();
                  ((ChannelResult) result).error("error", message, null);
                }
              }
              case "SystemChrome.setEnabledSystemUIOverlays" -> {
                try {
                  // The binding turns the JSON array of overlay names into the list passed to the
                  // handler, and unknown names raise NoSuchFieldException.
                  ArrayList overlays = ChannelBinding.decodeSystemUiOverlays(binding, (JSONArray) arguments);
                  handler.setSystemUiOverlays(overlays);
                  ((ChannelResult) result).success(null);
                } catch (JSONException | NoSuchFieldException e) {
                  String message = e.getMessage();
                  ((ChannelResult) result).error("error", message, null);
                }
              }
              case "SystemChrome.setEnabledSystemUIMode" -> {
                try {
                  SystemUiMode mode;
                  // The decoded mode is mapped by ordinal, and every ordinal above 2 becomes
                  // EDGE_TO_EDGE.
                  switch (SystemUiMode.fromValue((String) arguments).ordinal()) {
                    case 0 -> mode = SystemUiMode.LEAN_BACK;
                    case 1 -> mode = SystemUiMode.IMMERSIVE;
                    case 2 -> mode = SystemUiMode.IMMERSIVE_STICKY;
                    default -> mode = SystemUiMode.EDGE_TO_EDGE;
                  }
                  handler.setSystemUiMode(mode);
                  ((ChannelResult) result).success(null);
                } catch (NoSuchFieldException e) {
                  String message = e.getMessage();
                  ((ChannelResult) result).error("error", message, null);
                }
              }
              case "SystemChrome.setSystemUIChangeListener" -> {
                PlatformPlugin plugin = (PlatformPlugin) handler.target;
                View decorView = plugin.activity.getWindow().getDecorView();
                // setOnSystemUiVisibilityChangeListener keeps one listener, so each call replaces
                // any listener set by an earlier call.
                decorView.setOnSystemUiVisibilityChangeListener(
                    new io.flutter.plugin.platform.SystemUiChangeListener(plugin, decorView));
                ((ChannelResult) result).success(null);
              }
              case "SystemChrome.restoreSystemUIOverlays" -> {
                ((PlatformPlugin) handler.target).restoreSystemUiOverlays();
                ((ChannelResult) result).success(null);
              }
              case "SystemChrome.setSystemUIOverlayStyle" -> {
                try {
                  SystemChromeStyle style = ChannelBinding.decodeSystemChromeStyle(binding, (JSONObject) arguments);
                  ((PlatformPlugin) handler.target).setSystemChromeStyle(style);
                  ((ChannelResult) result).success(null);
                } catch (JSONException | NoSuchFieldException e) {
                  String message = e.getMessage();
                  ((ChannelResult) result).error("error", message, null);
                }
              }
              case "SystemNavigator.setFrameworkHandlesBack" -> {
                // The argument is unboxed, so a null value throws here; with no delegate the flag
                // is dropped but success is still sent.
                boolean handlesBack = (Boolean) arguments;
                PlatformDelegate delegate = ((PlatformPlugin) handler.target).delegate;
                if (delegate != null) {
                  delegate.setFrameworkHandlesBack(handlesBack);
                }
                ((ChannelResult) result).success(null);
              }
              case "SystemNavigator.pop" -> {
                Activity activity = ((PlatformPlugin) handler.target).activity;
                // An activity with its own back navigation gets a dispatched back press; any other
                // activity is finished directly.
                if (activity instanceof BackNavigationActivity) {
                  ((BackNavigationActivity) activity).getBackNavigation().getDispatcher().onBackPressed();
                } else {
                  activity.finish();
                }
                ((ChannelResult) result).success(null);
              }
              case "Clipboard.getData" -> {
                String formatName = (String) arguments;
                ClipboardContentFormat format;
                // A null format name is allowed and passes a null format to getClipboardData.
                if (formatName != null) {
                  try {
                    format = ClipboardContentFormat.fromValue(formatName);
                  } catch (NoSuchFieldException e) {
                    // An unknown format is answered as an error and the method returns, so no
                    // success is sent afterwards.
                    String message = "No such clipboard content format: ".concat(formatName);
                    ((ChannelResult) result).error("error", message, null);
                    return;
                  }
                } else {
                  format = null;
                }
                CharSequence text = handler.getClipboardData(format);
                // When the clipboard has no text, success carries null rather than an object with
                // a text key.
                if (text != null) {
                  JSONObject data = new JSONObject();
                  data.put("text", text);
                  ((ChannelResult) result).success(data);
                } else {
                  ((ChannelResult) result).success(null);
                }
              }
              case "Clipboard.setData" -> {
                // A missing text key throws JSONException, which the outer catch reports as a JSON
                // error.
                String text = ((JSONObject) arguments).getString("text");
                ((ClipboardManager) ((PlatformPlugin) handler.target).activity
                    .getSystemService(Context.CLIPBOARD_SERVICE))
                    .setPrimaryClip(ClipData.newPlainText("text label?", text));
                ((ChannelResult) result).success(null);
              }
              case "Clipboard.hasStrings" -> {
                boolean hasStrings = false;
                ClipboardManager clipboard = (ClipboardManager) ((PlatformPlugin) handler.target).activity
                    .getSystemService(Context.CLIPBOARD_SERVICE);
                if (clipboard.hasPrimaryClip()) {
                  ClipDescription description = clipboard.getPrimaryClipDescription();
                  if (description != null) {
                    hasStrings = description.hasMimeType("text/*");
                  }
                }
                JSONObject response = new JSONObject();
                response.put("value", hasStrings);
                ((ChannelResult) result).success(response);
              }
              case "Share.invoke" -> {
                String text = (String) arguments;
                PlatformPlugin plugin = (PlatformPlugin) handler.target;
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT, text);
                // The send intent is wrapped in a chooser with a null title and started from the
                // plugin's activity.
                plugin.activity.startActivity(Intent.createChooser(intent, null));
                ((ChannelResult) result).success(null);
              }
              default -> ((ChannelResult) result).notImplemented();
            }
          } catch (JSONException e) {
            String message = "JSON error: " + e.getMessage();
            ((ChannelResult) result).error("error", message, null);
          }
        }
      }
    }
  }

  @Override
  public void onSuccess(Object value) {
    // Kind 1 runs the job, 19 completes the pending result with null, 23 logs, and any other kind
    // treats value as an encoder input buffer to close.
    switch (kind) {
      case 1 -> ((Job) target).run();
      case 19 -> Completions.succeed(null, (PendingResult) target);
      case 23 -> Logger.log("Recorder",
          String.format("Released audio source successfully: 0x%x",
              ((AudioSource) target).hashCode()));
      default -> {
        InputBuffer buffer = (InputBuffer) value;
        Encoder encoder = (Encoder) target;
        // The presentation time is set from the encoder's timebase before the terminated check
        // runs.
        buffer.setPresentationTimeUs(encoder.timebase.uptimeUs());
        // A buffer already submitted or canceled cannot be reused, so it throws instead of
        // submitting twice.
        if (buffer.terminated.get()) {
          throw new IllegalStateException("The buffer is submitted or canceled.");
        }
        // The buffer is marked as end of stream before submit, so the encoder receives it with
        // that flag set.
        buffer.endOfStream = true;
        buffer.submit();
        // nonCancellationPropagating keeps a cancel of the returned wrapper from cancelling the
        // buffer's termination future; the kind 25 callback runs on the encoder's executor.
        Futures.addCallback(Futures.nonCancellationPropagating(buffer.terminationFuture),
            new PlatformCallback(this, 25), encoder.executor);
      }
    }
  }

  @Override
  public Object getInstance(String algorithm) throws NoSuchAlgorithmException, NoSuchPaddingException {
    // Named providers are tried in array order and absent ones are skipped; any exception moves on
    // to the next, and if all fail the wrapper is asked with a null provider, whose exceptions
    // propagate.
    EngineWrapper wrapper = (EngineWrapper) target;
    String[] providerNames = {"GmsCore_OpenSSL", "AndroidOpenSSL"};
    ArrayList providers = new ArrayList<>();
    for (int nameIndex = 0; nameIndex < providerNames.length; nameIndex++) {
      Provider provider = Security.getProvider(providerNames[nameIndex]);
      if (provider != null) {
        providers.add(provider);
      }
    }
    for (Object item : providers) {
      Provider provider = (Provider) item;
      try {
        return wrapper.getInstance(algorithm, provider);
      } catch (Exception e) {
      }
    }
    return wrapper.getInstance(algorithm, null);
  }

  @Override
  public Object then(Task task) {
    // A failed task is passed on as a failed task carrying the same exception, which must be
    // non-null.
    if (!task.isSuccessful()) {
      Exception exception = task.getException();
      Checks.checkNotNull(exception);
      return Tasks.forException(exception);
    }
    com.google.android.gms.internal.firebase_auth_api.u0_2 response =
        (com.google.android.gms.internal.firebase_auth_api.u0_2) task.getResult();
    // Any other response type throws IllegalArgumentException naming the class actually received.
    if (!(response instanceof com.google.android.gms.internal.firebase_auth_api.z0_2)) {
      String message = Texts.concat("Response should be an instance of StartTotpMfaEnrollmentResponse but was ",
          response.getClass().getName(), ".");
      throw new IllegalArgumentException(message);
    }
    com.google.android.gms.internal.firebase_auth_api.z0_2 enrollment =
        (com.google.android.gms.internal.firebase_auth_api.z0_2) response;
    String secretKey = enrollment.b;
    // The secret key, hash algorithm and session info must be non-empty; code length, interval and
    // deadline are passed on unchecked.
    Checks.checkNotEmpty(secretKey);
    String hashAlgorithm = enrollment.d;
    Checks.checkNotEmpty(hashAlgorithm);
    int codeLength = enrollment.c;
    int codeIntervalSeconds = enrollment.e;
    long deadline = enrollment.f;
    String sessionInfo = enrollment.a;
    Checks.checkNotEmpty(sessionInfo);
    FirebaseAuth auth = (FirebaseAuth) target;
    // The secret keeps the FirebaseAuth target so later steps can use the same auth instance.
    return Tasks.forResult(new TotpSecret(secretKey, hashAlgorithm, codeLength, codeIntervalSeconds, deadline,
        sessionInfo, auth));
  }

  /**
   * Used wherever a kind needs a target supplied by the caller, such as a Function, Job, Encoder
   * or SqliteEventStore.
   */
  public PlatformHandler(Object target, int kind) {
    this.kind = kind;
    this.target = target;
  }

  public PlatformHandler(DartMessenger messenger, int kind) {
    this.kind = kind;
    // Kinds 11 to 13 register a handler wrapping this object and leave target null; any other kind
    // sets target to its back-gesture channel.
    switch (kind) {
      case 11 -> {
        PlatformSupplier handler = new PlatformSupplier(this, 10);
        // The platform views channel uses the standard codec, while the scribe channel below uses
        // the JSON codec.
        new MethodChannel(messenger, "flutter/platform_views", StandardMethodCodec.INSTANCE)
            .setMethodCallHandler(handler);
      }
      case 12 -> {
        PlatformCallback handler = new PlatformCallback(this, 10);
        new MethodChannel(messenger, "flutter/scribe", JsonMethodCodec.INSTANCE).setMethodCallHandler(handler);
      }
      case 13 -> {
        PlatformCallback handler = new PlatformCallback(this, 11);
        new MethodChannel(messenger, "flutter/spellcheck", StandardMethodCodec.INSTANCE)
            .setMethodCallHandler(handler);
      }
      default -> {
        SharedCallback handler = new SharedCallback(8);
        MethodChannel channel = new MethodChannel(messenger, "flutter/backgesture", StandardMethodCodec.INSTANCE);
        // The channel is stored before its handler is set, and target keeps it reachable from this
        // object.
        target = channel;
        channel.setMethodCallHandler(handler);
      }
    }
  }

  public PlatformHandler(EngineHost host) {
    // Kind 15 is not 9, so onMethodCall takes the platform-channel branch for this binding.
    kind = 15;
    target = new ChannelBinding(host);
  }

  public PlatformHandler(int kind) {
    this.kind = kind;
    switch (kind) {
      // Kind 3 gets a counter starting at 0; every other kind gets the ordered set that
      // requireLensFacing fills.
      case 3 -> target = new AtomicInteger(0);
      default -> target = new LinkedHashSet<>();
    }
  }
}
