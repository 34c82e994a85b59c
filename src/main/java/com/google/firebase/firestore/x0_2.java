/*
 * One class serves many single-method interfaces, and the kind passed to the constructor picks the
 * behaviour of equals, buildInfo and toString while the other methods ignore it. Kind 0 is the
 * shared MEMORY_EAGER_GC value. The remaining methods build a view model, fetch the last location
 * through a Play services client, look up a Cipher, create and shut down a thread pool, read the
 * elapsed-realtime clock, summarise a text preference, build registered components, and turn a
 * failed task into a coded error.
 */
package com.google.firebase.firestore;

import android.location.Location;
import android.os.Parcel;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelFactory;
import androidx.preference.EditTextPreference;
import androidx.preference.Preference;

import app.collect.BaseProxy;

import com.example.kidguard.R;
import com.google.android.gms.common.api.internal.ClientCall;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.firestore.local.MemoryGcSettings;

import components.Container;
import components.InstanceFactory;

import crypto.EngineFactory;

import errors.CodedException;

import feature.ApiFeature;

import filter.Filter;

import firelog.FirelogComponent;

import java.security.Provider;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.crypto.Cipher;

import location.CallbackRegistration;
import location.LocationClient;
import location.LocationServiceProxy;
import location.ParcelHelper;
import location.StatusCallback;

import logging.LoggerFactory;
import logging.LoggerOptions;
import logging.LoggerRegistry;

import model.Candidate;

import request.LastLocationQuery;

import services.CoreService;

import summary.SummarySource;

import time.TimeSource;

import transport.SharedResource;
import transport.TransportUtil;

import viewmodel.DefaultViewModel;

import wrapper.ServiceWrapper;

public final class x0_2 implements Filter, InstanceFactory, MemoryGcSettings, ViewModelFactory,
        EngineFactory, SummarySource, Continuation, TimeSource, Runnable, SharedResource,
        ClientCall {
   public static final x0_2 MEMORY_EAGER_GC;

   public final int kind;
   public static x0_2 instance;

   @Override
   public boolean equals(Object obj) {

      // For kind 0, any object whose class is exactly x0_2 counts as equal, whatever its kind;
      // every other kind falls back to identity.
      switch(this.kind) {
         case 0:

                if (this == obj) {
                    return true;
                } else if (obj != null && x0_2.class == obj.getClass()) {
                    return true;
                } else {
                    return false;
                }
         default:
            return super.equals(obj);
      }
   }

   public x0_2(int kind) {
      this.kind = kind;
   }

   @Override
   public ViewModel create(Class modelClass) {
         return new DefaultViewModel();
   }

   @Override
   public void accept(Object client, Object completion) {
      TaskCompletionSource source = (TaskCompletionSource) completion;
      BaseGmsClient gmsClient = (LocationClient) client;
      // The same request object goes to both feature-gated calls; the plain fallback call sends
      // none.
      LastLocationQuery request = new LastLocationQuery(Long.MAX_VALUE, 0, false, null);

      // Prefer the callback-based call, then the request-based call, then the plain last-location call
      ApiFeature[] features = gmsClient.getAvailableFeatures();
      // A path is used only if the client lists a feature of that exact name with version 1 or
      // higher; a null feature list skips that path.
      if (features != null) {
         ApiFeature callbackFeature = null;
         for (ApiFeature feature : features) {
            if ("location_updates_with_callback".equals(feature.name)) {
               callbackFeature = feature;
               break;
            }
         }
         if (callbackFeature != null && callbackFeature.getVersion() >= 1L) {
            BaseProxy service = (LocationServiceProxy) gmsClient.getService();
            StatusCallback callback = new StatusCallback(2, source);
            CallbackRegistration registration = new CallbackRegistration(4, null, callback, null, null);
            Parcel parcel = service.obtainParcel();
            ParcelHelper.writeTyped(parcel, request);
            ParcelHelper.writeTyped(parcel, registration);
            // The callback wraps source, so this path completes the task asynchronously instead of
            // setting a result here.
            service.transact(parcel, 90);
            return;
         }
      }

      ApiFeature[] lastLocationFeatures = gmsClient.getAvailableFeatures();
      if (lastLocationFeatures != null) {
         ApiFeature requestFeature = null;
         for (ApiFeature feature : lastLocationFeatures) {
            if ("get_last_location_with_request".equals(feature.name)) {
               requestFeature = feature;
               break;
            }
         }
         if (requestFeature != null && requestFeature.getVersion() >= 1L) {
            BaseProxy service = (LocationServiceProxy) gmsClient.getService();
            StatusCallback callback = new StatusCallback(2, source);
            Parcel parcel = service.obtainParcel();
            ParcelHelper.writeTyped(parcel, request);
            parcel.writeStrongBinder(callback);
            service.transact(parcel, 82);
            return;
         }
      }

      BaseProxy service = (LocationServiceProxy) gmsClient.getService();
      // The fallback is synchronous: it reads a Location from the reply, recycles the parcel, and
      // then completes source directly.
      Parcel reply = service.transactAndReadReply(service.obtainParcel(), 7);
      Location location = (Location) ParcelHelper.readTyped(reply, Location.CREATOR);
      reply.recycle();
      source.setResult(location);
   }

   @Override
   public Object getInstance(String transformation, Provider provider) {
      try {
         // A null provider means the platform's default provider lookup.
         if (provider == null) {
            return Cipher.getInstance(transformation);
         }
         return Cipher.getInstance(transformation, provider);
      } catch (Throwable thrown) {
         // Checked exceptions such as NoSuchAlgorithmException reach the caller unchanged instead
         // of wrapped.
         throw sneakyThrow(thrown);
      }
   }

   @Override
   public boolean matches(Candidate candidate) {
      // Rejects every candidate.
      return false;
   }

   @Override
   public Object create() {
      // A cached pool grows threads on demand, and each is named from the grpc-okhttp-%d pattern.
      return Executors.newCachedThreadPool(TransportUtil.threadFactory("grpc-okhttp-%d"));
   }

   @Override
   public void close(Object resource) {
      ((ExecutorService)resource).shutdown();
   }

   /**
    * Monotonic time since boot, including deep sleep, so it is unaffected by wall-clock changes.
    */
   @Override
   public long getTime() {
      return SystemClock.elapsedRealtime();
   }

   @Override
   public CharSequence provideSummary(Preference preference) {
         EditTextPreference editTextPreference = (EditTextPreference)preference;
         // isEmpty treats null and "" alike, so both show the not_set string instead of a blank
         // summary.
         if (TextUtils.isEmpty(editTextPreference.getText())) {
            return editTextPreference.a.getString(R.string.not_set);
         }
         return editTextPreference.getText();
   }

   @Override
   public Object buildInfo(Container container) {
      switch(this.kind) {
         case 2:
            {
               // Asks the container for CoreService before logger setup.
               container.get(CoreService.class);
               Class<LoggerRegistry> registryClass = LoggerRegistry.class;
               synchronized (registryClass) {
                  // Bits of the builder properties that have been set
                  byte setProperties = 1 | 2;
                  if (setProperties != 3) {
                     StringBuilder missing = new StringBuilder();
                     if ((setProperties & 1) == 0) {
                        missing.append(" enableFirelog");
                     }

                     if ((setProperties & 2) == 0) {
                        missing.append(" firelogEventType");
                     }

                     throw new IllegalStateException("Missing required properties:".concat(missing.toString()));
                  }
                  LoggerOptions options = new LoggerOptions();
                  // Locks the same class monitor again; Java locks are reentrant, so this cannot
                  // deadlock itself.
                  synchronized (registryClass) {
                     // The shared factory is created once and reused by all later calls made under
                     // the class lock.
                     if (LoggerRegistry.factory == null) {
                        LoggerRegistry.factory = new LoggerFactory(0);
                     }

                     LoggerRegistry.factory.create(options);
                  }
               }
               return new FirelogComponent(0);
            }
         default:

               // Every kind except 2 wraps the container's CoreService.
               return new ServiceWrapper((CoreService) container.get(CoreService.class));

      }
   }

   @Override
   public void run() {
   }

   @Override
   public Object then(Task task) {

      // Success maps to an already-completed task with a null result, so chained work runs
      // straight away.
      if (task.isSuccessful()) {
         return Tasks.forResult(null);
      } else {
         Exception exception = task.getException();
         String message = "";
         if (exception != null) {
            message = exception.getMessage();
         }

         // getMessage may return null; both a missing exception and a missing message become ""
         // before being wrapped in INTERNAL_ERROR.
         if (message == null) {
            message = "";
         }

          return Tasks.forException(new CodedException("INTERNAL_ERROR", message));
      }
   }

   @Override
   public String toString() {
      switch(this.kind) {
         case 0:
            // Only kind 0 gets a fixed name; other kinds use Object's class-and-hash form.
            return "MemoryEagerGcSettings{}";
         default:
            return super.toString();
      }
   }

   // Rethrows checked exceptions without declaring them
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // T is inferred as an unchecked type at the call site, so the cast passes without a check
      // and the original throwable propagates; the RuntimeException return type lets callers write
      // throw sneakyThrow(...).
      throw (T) thrown;
   }

   static {
      // Kind 0 selects the equals and toString branches above.
      MEMORY_EAGER_GC = new x0_2(0);
   }
}
