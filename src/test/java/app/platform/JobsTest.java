package app.platform;

import static org.junit.Assert.*;

import android.app.Fragment;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.IBinder;
import android.os.SystemClock;

import com.google.android.gms.internal.firebase_auth_api.*;
import com.google.android.gms.tasks.*;
import com.google.firebase.auth.FirebaseAuth;

import java.security.*;
import java.util.*;
import java.util.concurrent.ExecutionException;

import javax.crypto.Cipher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import clientservice.*;
import completion.PendingResult;
import concurrent.Completer;
import encoder.*;
import fragment.*;
import futures.Futures;
import listenable.ListenableFuture;
import mfa.TotpSecret;
import persistence.*;
import playservices.PlayServices;

@RunWith(RobolectricTestRunner.class)
public class JobsTest {
  /**
   * Builds a PlayServices binder for the descriptor, wraps it in the client and has a handler of
   * the given kind send the request through it; returns the requests the binder read, a space,
   * then the task's result or else its exception.
   */
  private static String accept(int kind, apioptions.ApiOptions request, String descriptor,
      java.util.function.Function<IBinder, Object> client) throws Exception {
    PlayServices services = new PlayServices(descriptor);
    TaskCompletionSource source = new TaskCompletionSource();
    new PlatformHandler(null, request, kind).accept(client.apply(services), source);
    Task task = source.getTask();
    // For a task that never completed, getException returns null, so "null" also prints when no
    // answer came back.
    return services.requests + " " + (task.isSuccessful() ? task.getResult() : task.getException());
  }

  @Test
  public void playServicesCalls() throws Exception {
    // The stub reads an AuthApiService request but takes no callback for it, so no status is sent
    // back.
    assertEquals("[token] null", accept(20, new common.ParcelRequest("token"), "authapi.AuthApiService",
        authapi.AuthApiClient::new));
    assertEquals("[save] null", accept(22, new ServiceRequest("save"), "clientservice.ServiceInterface",
        ServiceClient::new));
    // An empty request is read back as an empty string, which the stub answers with status 13; the
    // task then fails with that status.
    assertEquals("[] android.os.RemoteException: Service status 13", accept(22, new ServiceRequest(""),
        "clientservice.ServiceInterface", ServiceClient::new));
    // The remote call's result is the request string the binder echoes.
    assertEquals("[echo] echo", accept(27, new requests.RemoteRequest("echo"), "remoteservice.RemoteInterface",
        remoteservice.RemoteClient::new));
    assertEquals("[params] null", accept(63, new params.CallParams("params"), "boundservice.BoundInterface",
        boundservice.BoundClient::new));
  }

  @Test
  public void totpEnrollment() {
    FirebaseAuth auth = new FirebaseAuth();
    PlatformHandler handler = new PlatformHandler(auth, 0);
    // then maps the response fields a to f onto sessionInfo, secretKey, codeLength, hashAlgorithm,
    // codeIntervalSeconds and deadline, so ("info","key",6,"SHA1",30,99) gives key SHA1 6 30 99
    // info.
    TotpSecret secret = (TotpSecret) ((Task) handler.then(Tasks.forResult(new z0_2("info", "key", 6, "SHA1", 30, 99))))
        .getResult();
    assertEquals("key SHA1 6 30 99 info", secret.secretKey + " " + secret.hashAlgorithm + " " + secret.codeLength
        + " " + secret.codeIntervalSeconds + " " + secret.deadline + " " + secret.sessionInfo);
    assertSame(auth, secret.auth);
    Exception error = new Exception();
    // A failed task's exception comes through as the same object, not wrapped.
    assertSame(error, ((Task) handler.then(Tasks.forException(error))).getException());
    u0_2 other = new u0_2() {};
    // A response of any other u0_2 type is rejected, with its class name in the message.
    assertTrue(assertThrows(IllegalArgumentException.class, () -> handler.then(Tasks.forResult(other)))
        .getMessage().contains(other.getClass().getName()));
    // Each row empties one of session info, secret key or hash algorithm; any one empty field is
    // enough to be rejected.
    for (String[] empty : new String[][]{{"info", "", "SHA1"}, {"info", "key", ""}, {"", "key", "SHA1"}}) {
      assertThrows(IllegalArgumentException.class,
          () -> handler.then(Tasks.forResult(new z0_2(empty[0], empty[1], 6, empty[2], 30, 99))));
    }
  }

  private static ListenableFuture failed(Throwable error) {
    Completer future = new Completer();
    future.completeExceptionally(error);
    return future;
  }

  private static void addCallback(ListenableFuture future, Object target, int kind) {
    // Runnable::run runs the callback on the calling thread before addCallback returns, so tests
    // can assert straight after.
    Futures.addCallback(future, new PlatformHandler(target, kind), Runnable::run);
  }

  @Test
  public void jobAndAudioSourceCallbacks() {
    int[] runs = {0};
    work.Job job = () -> runs[0]++;
    addCallback(Futures.immediateFuture("done"), job, 1);
    addCallback(failed(new Exception()), job, 1);
    // Kind 1 runs the job on success only: one run from the two futures.
    assertEquals(1, runs[0]);
    audio.AudioSource source = new audio.AudioSource();
    addCallback(Futures.immediateFuture(null), source, 23);
    addCallback(failed(new Exception()), source, 23);
    String hash = Integer.toHexString(source.hashCode());
    // Kind 23 logs one line per outcome under tag Recorder, success first, naming the source by
    // its hashCode in hex after 0x.
    List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("Recorder");
    assertEquals("Released audio source successfully: 0x" + hash, logs.get(0).msg);
    assertEquals("An error occurred while attempting to release audio source: 0x" + hash, logs.get(1).msg);
  }

  @Test
  public void pendingResultOutcomes() throws Exception {
    PendingResult[] results = {new PendingResult(), new PendingResult(),
        new PendingResult()};
    Completer cancelled = new Completer();
    cancelled.cancel(false);
    Exception error = new Exception();
    addCallback(Futures.immediateFuture("value"), results[0], 19);
    addCallback(cancelled, results[1], 19);
    addCallback(failed(error), results[2], 19);
    // Kind 19 completes the PendingResult with null both on success, even though the value was
    // "value", and on cancellation.
    assertEquals(Arrays.asList(null, null), Arrays.asList(results[0].get(), results[1].get()));
    // A failure completes it exceptionally, so get wraps that same error in ExecutionException.
    assertSame(error, assertThrows(ExecutionException.class, results[2]::get).getCause());
  }

  @Test
  public void encoderEndOfStream() {
    Encoder encoder = new Encoder(Runnable::run);
    PlatformHandler handler = new PlatformHandler(encoder, 0);
    InputBuffer buffer = new InputBuffer(encoder);
    // With an Encoder target, onSuccess marks the buffer as end of stream, stamps it with uptime
    // in microseconds and submits it to the encoder.
    handler.onSuccess(buffer);
    assertTrue(buffer.endOfStream);
    // Exact equality relies on the clock not moving between the call and this check.
    assertEquals(SystemClock.uptimeMillis() * 1000, buffer.presentationTimeUs);
    assertSame(buffer, encoder.submitted.peek());
    // Submitting the same buffer a second time is refused.
    assertThrows(IllegalStateException.class, () -> handler.onSuccess(buffer));
    Exception error = new Exception();
    // onFailure stores the error on the encoder as the same object.
    handler.onFailure(error);
    assertSame(error, encoder.failure);
  }

  @Test
  public void applyAttachCompleterAndLensFacing() throws Exception {
    // With a mapping.Function target, apply gives a future of the function's output: "a" becomes
    // "a!".
    assertEquals("a!", new PlatformHandler((mapping.Function) input -> input + "!", 0).apply("a").get());
    Completer completer = new Completer();
    // attachCompleter hands the completer to the UnaryFunction and returns its result; here
    // complete(5) returns true and fills the completer.
    assertEquals(true, new PlatformHandler((functions.UnaryFunction) c -> ((Completer) c).complete(5), 0)
        .attachCompleter(completer));
    assertEquals(5, completer.get());
    // Built with a kind alone, requireLensFacing puts in target a Set holding a LensFacingFilter
    // for the given lens facing; -1 is rejected with the message below.
    PlatformHandler lens = new PlatformHandler(0);
    lens.requireLensFacing(1);
    assertEquals(1, ((camera.LensFacingFilter) ((Set) lens.target).iterator().next()).lensFacing);
    assertEquals("The specified lens facing is invalid.",
        assertThrows(IllegalArgumentException.class, () -> lens.requireLensFacing(-1)).getMessage());
  }

  @Test
  public void permissionResultsReachOldestRequest() {
    List<Object> delivered = new ArrayList<>();
    FragmentHost host = new FragmentHost();
    host.fragmentStore.put("f0", new Fragment() {
      @Override
      public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        delivered.addAll(Arrays.asList(requestCode, permissions, grantResults));
      }
    });
    host.pendingRequests.add(new PendingRequest("f0", 7));
    host.pendingRequests.add(new PendingRequest("gone", 8));
    // TreeMap orders the permissions by name, so they arrive as CAMERA then RECORD_AUDIO, and true
    // and false grants become 0 and -1.
    Map grants = new TreeMap(Map.of("CAMERA", true, "RECORD_AUDIO", false));
    // Three calls drain two requests: the first reaches f0 with code 7, the second names no stored
    // fragment, the third finds the queue empty; the test expects two FragmentManager log lines
    // across them.
    for (int index = 0; index < 3; index++) {
      new PlatformHandler(host, 0).onActivityResult(grants);
    }
    assertEquals(7, delivered.get(0));
    assertArrayEquals(new String[]{"CAMERA", "RECORD_AUDIO"}, (String[]) delivered.get(1));
    assertArrayEquals(new int[]{0, -1}, (int[]) delivered.get(2));
    assertEquals(2, ShadowLog.getLogsForTag("FragmentManager").size());
  }

  @Test
  public void eventStoreCleanup() {
    SqliteEventStore store = (SqliteEventStore) new PlatformHandler(
        new PlatformSupplier(RuntimeEnvironment.getApplication(), 0), 0).get();
    assertEquals(7 * 86_400_000L, store.config.cleanUpAgeMs);
    assertEquals(System.currentTimeMillis(), store.clock.getTime(), 1000);
    SQLiteDatabase database = store.getDatabase();
    database.execSQL("INSERT INTO events (timestamp_ms) VALUES (?), (?), (?)", new Object[]{6999, 7000, 9000});
    // A kind 5 clock pinned at 10000 ms keeps the cleanup cutoff fixed.
    shared.SharedCallback clock = new shared.SharedCallback(5) {
      @Override
      public long getTime() {
        return 10000;
      }
    };
    // The cutoff is 10000 - 3000 = 7000; only 6999 is older, so one row is deleted and 7000, being
    // equal, survives; the new store works on the same database the first one opened.
    assertEquals(1, new PlatformHandler(new SqliteEventStore(clock, null, new StoreConfig(3000),
        new SchemaManager(RuntimeEnvironment.getApplication())), 0).execute());
    assertEquals(1, DatabaseUtils.queryNumEntries(database, "events", "timestamp_ms < ?", new String[]{"9000"}));
  }

  @Test
  public void cipherThroughProviderPolicy() throws Exception {
    PlatformHandler policy = new PlatformHandler(new crypto.EngineWrapper(), 0);
    // The provider named AndroidOpenSSL offers no algorithms, yet an AES/GCM cipher is still
    // returned, so the handler finds it with another provider.
    Security.addProvider(new Provider("AndroidOpenSSL", "1", "offers nothing") {});
    try {
      assertEquals("AES/GCM/NoPadding", ((Cipher) policy.getInstance("AES/GCM/NoPadding")).getAlgorithm());
    } finally {
      // Removed in finally so the process-wide provider list is back as it was for other tests.
      Security.removeProvider("AndroidOpenSSL");
    }
    // An algorithm no provider offers still fails with NoSuchAlgorithmException.
    assertThrows(NoSuchAlgorithmException.class, () -> policy.getInstance("Unknown/CBC/NoPadding"));
  }
}
