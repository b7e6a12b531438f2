/*
 * Passes channel calls on to the handler held by a PlatformHandler target, and builds a
 * SchemaManager when the target is a Context.
 */
package app.platform;

import android.content.Context;

import channel.MethodCall;
import channel.MethodCallHandler;
import channel.Result;
import persistence.SchemaManager;

/** Hands channel calls on (kind 10); supplies the schema manager. */
public final class PlatformSupplier implements MethodCallHandler {
  public final Object target;

  public PlatformSupplier(Object target, int kind) {
    this.target = target;
  }

  @Override
  public void onMethodCall(MethodCall call, Result result) {
    MethodCallHandler handler = (MethodCallHandler) ((PlatformHandler) target).target;
    // With no handler the call is dropped and result is never answered.
    if (handler != null) {
      handler.onMethodCall(call, result);
    }
  }

  public Object get() {
    return new SchemaManager((Context) target);
  }
}
