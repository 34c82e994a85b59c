/*
 * Routes many unrelated Android, Flutter and Firebase callbacks through one class: each instance
 * keeps a `kind` number and a single `target` object, and each interface method casts `target` to
 * the type it needs, then reads from it or forwards to it. The parcel accessors turn the fields of
 * a ParcelRoot into result objects and return null where a nested part is absent. The parse
 * methods turn user data into ProtoValue trees for set, merge and update writes. parseEntry
 * recurses through maps and lists while one shared ParseState collects mask paths and field
 * transforms. onMethodCall and onMessage answer channel calls for cursors, platform views, stylus
 * handwriting and accessibility events, picking the branch by `kind` or by the message type.
 */
package platform.bridge;

import android.content.ClipData;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.os.Parcel;
import android.util.Log;
import android.view.ContentInfo;
import android.view.MenuItem;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.camera.camera2.internal.compat.quirk.ExtraSupportedSurfaceCombinationsQuirk;
import androidx.lifecycle.ViewModelStore;

import app.bridge.DocumentEntry;
import app.bridge.Query;
import app.bridge.ParseContext;
import app.bridge.ParseMode;
import app.bridge.ParseState;
import app.bridge.ParsedData;
import app.bridge.ResultCallback;
import app.bridge.StateHolder;
import app.bridge.StateMaps;
import app.bridge.TypedEntry;

import app.bridge.ChannelAdapter;

import app.codec.StandardCodec;

import app.util.Function;
import app.util.Logger;
import app.util.Supplier;

import app.collect.Assertions;
import app.collect.BaseProxy;
import app.collect.CollectionIterator;
import app.collect.ParcelAnchor;
import app.collect.ParcelDetail;
import app.collect.ParcelEntry;
import app.collect.ParcelExtra;
import app.collect.ParcelInfo;
import app.collect.ParcelItem;
import app.collect.ParcelLink;
import app.collect.ParcelLocation;
import app.collect.ParcelPayload;
import app.collect.ParcelPoint;
import app.collect.ParcelRoot;
import app.collect.ParcelUrl;
import app.collect.StringPair;

import app.plugin.bridge.PlatformBridge;

import barcode.IdLabel;
import barcode.ParcelDetailInfo;
import barcode.ParcelEntryInfo;
import barcode.ParcelExtraInfo;
import barcode.PointPair;

import channel.CallListener;
import channel.MessageListener;

import collection.FieldSet;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.internal.firebase_auth_api.UpstreamFlow;
import com.google.android.gms.internal.firebase_auth_api.TextPair;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FieldPath;
import com.google.firebase.firestore.FieldValue;
import com.google.firebase.firestore.ArrayRemoveFieldValue;
import com.google.firebase.firestore.ArrayUnionFieldValue;
import com.google.firebase.firestore.DeleteFieldValue;
import com.google.firebase.firestore.NumericIncrementFieldValue;
import com.google.firebase.firestore.ServerTimestampFieldValue;
import com.google.protobuf.NullValue;
import com.google.protobuf.MessageBuilder;

import cursor.CursorController;

import flows.CollectorAdapter;

import function.Mapper;

import futures.ResultListener;
import futures.FutureUtil;
import futures.ListenableFuture;

import info.ParcelAnchorInfo;

import io.flutter.embedding.engine.FlutterJNI;
import io.flutter.plugin.editing.a_2;
import io.flutter.plugin.platform.PlatformViewsController;
import io.flutter.plugins.firebase.firestore.Throws;
import io.flutter.view.AccessibilityMessageHandler;
import io.flutter.view.AccessibilityBridge;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.CancellationException;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

import locale.LocaleHolder;

import location.ParcelHelper;
import location.StatusCallback;

import menu.MenuModel;

import fragment.MenuForwarder;

import messages.MessageHelper;

import messaging.Messenger;

import model.DocumentKey;
import model.FieldKey;
import model.ObjectData;
import model.PathUtil;
import model.ValueFactory;

import mutation.ArrayRemove;
import mutation.ArrayUnion;
import mask.PathMask;
import mutation.FieldValueEntry;
import mutation.NestedValue;
import mutation.TransformKinds;

import pipeline.PipelineExpr;

import plugin.ChannelMessage;
import plugin.ResultSink;

import proto.ArrayBuilder;
import protos.ArrayValue;
import proto.MapBuilder;
import proto.ProtoValues;
import proto.ValueBuilder;
import protos.ProtoValue;

import provider.ProviderInterface;

import quirks.QuirkRegistry;

import request.ParcelClient;

import scanner.ScannedCode;

import service.ParcelConfig;
import service.ServiceClient;
import service.ServiceProxy;


import support.CaptureSession;
import support.TextBuilder;

import util.ObjectMapper;
import util.ValueWrapper;

import viewtree.ViewCallback;
import viewtree.ViewOwner;

import widget.LayoutListener;
import widget.MenuCallback;
import widget.PlaceDetails;

public class PluginBridge implements LayoutListener, MessageListener, CallListener, Function, a_2, ProviderInterface, ScannedCode, menu.MenuCallback, Supplier, ResultListener, Flow, RemoteCall, ViewCallback {
  /**
   * Only the constructors, onMethodCall and toString read this value; every other method depends
   * only on the runtime type of target.
   */
  public final int kind;
  /**
   * Holds the single delegate for this instance; a method called on an instance whose target is of
   * another type fails with ClassCastException at its cast.
   */
  public Object target;

  public PluginBridge(int kind) {
    this.kind = kind;
    // Only kinds 4 and 25 create a target here; every other kind leaves target null unless it is
    // assigned later.
    switch (kind) {
      case 4:
        target = new ViewModelStore();
        return;
      case 25:
        // The quirk is fetched from the shared registry instance rather than constructed, so this
        // target is whatever the registry holds for that class.
        target = (ExtraSupportedSurfaceCombinationsQuirk) QuirkRegistry.instance.get(ExtraSupportedSurfaceCombinationsQuirk.class);
        return;
      default:
        return;
    }
  }

  @Override
  public byte[] getPayload() {
    // Returns the array reference held by the ParcelRoot, so a caller that writes into it changes
    // the parcel's own data.
    return ((ParcelRoot) target).payload;
  }

  @Override
  public String getLabel() {
    return ((ParcelRoot) target).label;
  }

  @Override
  public PlaceDetails getPlaceInfo() {
    // A missing place gives null; when a place is present, each link is wrapped only if it exists,
    // so either link may still be null in the result.
    ParcelLocation place = ((ParcelRoot) target).place;

    if (place != null) {
      ParcelLink homeLink, workLink;
      return new PlaceDetails(
          place.street, place.suburb, place.city, place.state, place.zip,
          (homeLink = place.homeLink) != null ? new PlatformBridge(homeLink.url, 14) : null,
          (workLink = place.workLink) != null ? new PlatformBridge(workLink.url, 14) : null
      );
    }

    return null;
  }

  @Override
  public int getWeight() {
    // The weight is the parcel's flags field, passed through unchanged.
    return ((ParcelRoot) target).flags;
  }

  @Override
  public Point[] getPoints() {
    // Same array reference as the parcel field, not a copy; getBoundingRect reads the same field.
    return ((ParcelRoot) target).points;
  }

  @Override
  public PointPair getRange() {
    // The range is copied into a new PointPair as (x, y), or null when the parcel has none.
    ParcelPoint range = ((ParcelRoot) target).range;

    if (range != null) {
      return new PointPair(range.x, range.y);
    }

    return null;
  }

  @Override
  public int getFlags2() {
    // Valid only when target is a platform ContentInfo, as set by the ContentInfo constructor
    // (kind 16).
    return ((ContentInfo) target).getFlags();
  }

  @Override
  public boolean onMenuItemSelected(MenuModel handler, MenuItem item) {
    // With no callback set, the item counts as not handled and false is returned.
    MenuCallback menuCallback = ((ActionMenuView) target).u0;
    if (menuCallback != null) {
      // The listener list is a CopyOnWriteArrayList, so the loop walks a snapshot even if
      // listeners are added or removed during dispatch; the first forwarder whose coordinator
      // handles the item ends the search with true.
      for (MenuForwarder actionItem : (CopyOnWriteArrayList<MenuForwarder>) ((Toolbar) ((CursorController) menuCallback).owner).B0.b) {
        if (actionItem.coordinator.handle()) return true;
      }
    }
    return false;
  }

  @Override
  public ContentInfo getContentInfo() {
    return (ContentInfo) target;
  }

  @Override
  public TextPair getBounds() {
    StringPair boundsPair = ((ParcelRoot) target).boundsPair;

    // Null bounds give null; otherwise the pair's first and second strings are wrapped in that
    // order behind the fixed leading argument.
    if (boundsPair != null) {
      return new TextPair(5, boundsPair.first, boundsPair.second);
    }

    return null;
  }

  @Override
  public int getSource2() {
    return ((ContentInfo) target).getSource();
  }

  @Override
  public ParcelAnchorInfo getAnchor() {
    ParcelAnchor anchor = ((ParcelRoot) target).anchor;

    if (anchor != null) {
      String label = anchor.label;
      String value = anchor.value;
      int rank = anchor.rank;

      // The constructor takes rank first, then label and value, which is not the order the fields
      // are read in.
      return new ParcelAnchorInfo(rank, label, value);
    }

    return null;
  }

  @Override
  public void onMenuModeChange(MenuModel handler) {
    // Mode changes go to a second listener only when one is set; otherwise the call does nothing.
    PlatformBridge platformBridge = ((ActionMenuView) target).p0;

    if (platformBridge != null) {
      platformBridge.onMenuModeChange(handler);
    }
  }

  @Override
  public PlaceDetails getDetails() {
    // Unlike getPlaceInfo, this builds the nested form of PlaceDetails, with an optional core
    // block plus the lists gathered below.
    ParcelPayload details = ((ParcelRoot) target).details;

    if (details != null) {
      ParcelInfo info = details.info;
      // A missing info block makes only the core null; the outer details are still built from the
      // remaining fields.
      PlaceDetails core = info == null ? null : new PlaceDetails(
          info.code,
          info.name,
          info.type,
          info.region,
          info.zone,
          info.note,
          info.extra
      );

      String app = details.appId;
      String ver = details.version;

      ParcelItem[] itemsSrc = details.items;
      // Null source arrays become empty lists and null elements are skipped, so a list can be
      // shorter than its source; for example items [A, null, B] give two IdLabel entries.
      ArrayList<IdLabel> items = new ArrayList<>();
      if (itemsSrc != null) {
        for (int i = 0; i < itemsSrc.length; i++) {
          ParcelItem x = itemsSrc[i];
          if (x != null) items.add(new IdLabel(x.index, x.text));
        }
      }

      ParcelEntry[] entriesSrc = details.entries;
      ArrayList<ParcelEntryInfo> entries = new ArrayList<>();
      if (entriesSrc != null) {
        for (int i = 0; i < entriesSrc.length; i++) {
          ParcelEntry x = entriesSrc[i];
          if (x != null) entries.add(new ParcelEntryInfo(x.code, x.name, x.kind, x.value));
        }
      }

      String[] tagsSrc = details.tags;
      // Arrays.asList returns a fixed-size list backed by the array, so unlike the other lists
      // here, tags cannot grow or shrink.
      List<String> tags = tagsSrc == null ? new ArrayList<>() : Arrays.asList(tagsSrc);

      ParcelExtra[] nestedSrc = details.extras;
      ArrayList<ParcelExtraInfo> nested = new ArrayList<>();
      if (nestedSrc != null) {
        for (int i = 0; i < nestedSrc.length; i++) {
          ParcelExtra x = nestedSrc[i];
          if (x != null) nested.add(new ParcelExtraInfo(x.level, x.names));
        }
      }

      return new PlaceDetails(
          core,
          app,
          ver,
          items,
          entries,
          tags,
          nested
      );
    }

    return null;
  }

  /**
   * The top-level value must convert to a map. Arrays, and results for which hasValue() is false,
   * are refused through Throws.illegalArgument, which throws IllegalArgumentException.
   */
  public ObjectData parseDocument(Object data, ParseContext doc) {
    // Calls getClass() before any check, so data must be non-null.
    Class clazz = data.getClass();
    // Java arrays are refused before conversion because a top-level array can never become a map.
    if (clazz.isArray()) {
      Throws.illegalArgument("Invalid data. Data must be a Map<String, Object> or a suitable POJO object, but it was an array");
      return null;
    } else {
      // ObjectMapper first turns POJOs into maps and lists, so parseEntry sees only plain values,
      // collections and FieldValue sentinels.
      ProtoValue object = parseEntry(ObjectMapper.convert(data, ValueWrapper.root), doc);
      if (object.hasValue()) {
        return new ObjectData(object);
      } else {
        Throws.illegalArgument("Invalid data. Data must be a Map<String, Object> or a suitable POJO object, but it was of type: " + clazz.getName());
        return null;
      }
    }
  }

  /**
   * Does the same conversion as parseDocument without the top-level map check; the result is null
   * when the value became a transform or a merge delete.
   */
  public ProtoValue parseValue(Object data, ParseContext doc) {
    return parseEntry(ObjectMapper.convert(data, ValueWrapper.root), doc);
  }

  /**
   * The id is removed from viewWrappers before the lookup, so an unknown id is still cleared there before
   * the error is logged.
   */
  public void disposeView(int id) {
    // target must be the PlatformViewsController, as it is for the delegate used by the kind 9
    // channel handler.
    PlatformViewsController controller = (PlatformViewsController) target;
    controller.viewWrappers.remove(id);
    if (controller.platformViews.get(id) == null) {
      Log.e("PlatformViewsController2", "Disposing unknown platform view with id: " + id);
      return;
    }
    com.google.protobuf.p_2.throwUnsupported();
  }

  /**
   * Returns the field keys for one id: the single key of an active document entry, or else the
   * union of the keys of every query mapped to that id.
   */
  public FieldSet computeFieldSet(int doc) {
    StateHolder holder = (StateHolder) target;
    StateMaps mapsObject = holder.getStateMaps();

    HashMap<Query, TypedEntry> entries = mapsObject.entries;
    HashMap<Integer, List<Query>> docsToKeys = mapsObject.keysByDocument;
    HashMap<Integer, DocumentEntry> docEntries = mapsObject.documentEntries;

    // A null entry and an inactive entry both take the union path below.
    DocumentEntry documentEntry = docEntries.get(doc);
    FieldSet selectedFields;

    // An active entry wins outright, and the query keys are not consulted.
    if (documentEntry != null && documentEntry.active) {
      selectedFields = PathUtil.emptyKeys.insert(documentEntry.key);
    } else {
      selectedFields = PathUtil.emptyKeys;
      // An id with no query mapping yields the shared empty key set.
      if (docsToKeys.containsKey(doc)) {
        List<Query> keys = docsToKeys.get(doc);
        for (Query key : keys) {
          // Queries that have no entry in the entries map are skipped rather than treated as
          // errors.
          if (entries.containsKey(key)) {
            FieldSet bitmask = entries.get(key).data.keys;

            // insert the smaller set into the larger one
            FieldSet a, b;
            // On equal sizes the running result stays the base; the loop below costs one insert
            // per element of the smaller set, for example two inserts when sizes are 10 and 2.
            if (selectedFields.map.size() >= bitmask.map.size()) {
              a = selectedFields;
              b = bitmask;
            } else {
              a = bitmask;
              b = selectedFields;
            }

            FieldSet minusB = a;
            // hasNext is read from the wrapped delegate, while next() goes through the
            // CollectionIterator wrapper.
            Iterator iterator = b.iterator();
            while (true) {
              CollectionIterator wrapped = (CollectionIterator) iterator;
              if (!wrapped.delegate.hasNext()) break;
              minusB = minusB.insert(wrapped.next());
            }

            // insert hands back a set that is reassigned each step, so the union is carried by
            // return values, and the loop variable minusB ends up as the merged set.
            selectedFields = minusB;
          }
        }
      }
    }

    return selectedFields;
  }

  /**
   * Resolves a string resource by name, optionally in another language, and returns null when no
   * such resource exists.
   */
  public String getLocalizedString(String nameString, String language) {
    LocaleHolder controller = (LocaleHolder) target;
    Context context = controller.context;
    Context newContext = context;

    // A null language keeps the context as it is, so the device's current locale applies.
    if (language != null) {
      Locale newLocale = LocaleHolder.forLanguageTag(language);
      // The configuration is copied before setLocale, so the app context's own configuration is
      // left untouched; createConfigurationContext returns a separate context that carries the new
      // locale.
      Configuration configuration = new Configuration(context.getResources().getConfiguration());
      configuration.setLocale(newLocale);
      newContext = context.createConfigurationContext(configuration);
    }

    // The package name comes from the original context; a localized context belongs to the same
    // package.
    String packageName = context.getPackageName();
    int identifier = newContext.getResources().getIdentifier(nameString, "string", packageName);
    // getIdentifier returns 0 when no string of that name exists, which turns into a null result.
    if (identifier != 0) return newContext.getResources().getString(identifier);
    return null;
  }

  /**
   * Parses each element of a list such as the elements of an array union or an array remove,
   * giving one ProtoValue per element in order.
   */
  public ArrayList parseList(List data) {
    // One Argument-mode state serves every element; the context built each time supplies only that
    // shared state.
    ParseState state = new ParseState(ParseMode.Argument);

    ArrayList<ProtoValue> list = new ArrayList<>(data.size());
    for (int i = 0; i < data.size(); i++) {
      Object element = data.get(i);
      ParseContext context = state.newContext();
      // A null path makes a FieldValue element fail with the 'inside arrays' error, and
      // arrayAllowed with Argument mode makes a list element fail as a nested array; for example
      // [[1]] is refused.
      list.add(parseValue(element, new ParseContext(context.state, null, true)));
    }

    return list;
  }

  /**
   * Converts one user value into a ProtoValue and records mask paths and transforms in the shared
   * state as it goes. It returns null when the value became a transform or a merge delete, and the
   * caller then stores nothing for it.
   */
  public ProtoValue parseEntry(Object data, ParseContext ref) {
    // The path is null whenever the value sits inside an array; mask paths and transforms are only
    // recorded for non-null paths.
    ParseState state = ref.state;
    FieldKey path = ref.path;

    if (data instanceof Map) {
      Map<?, ?> map = (Map<?, ?>) data;
      // An empty map has no leaves to record, so its own path goes into the mask unless it is the
      // root (a null or empty path).
      if (map.isEmpty()) {
        if (path != null && !path.isEmpty()) ref.addToMask(path);

        ValueBuilder builder = ProtoValue.newBuilder();
        builder.setMapValue(ProtoValues.getDefaultInstance());
        return (ProtoValue) builder.buildPartial();
      } else {
        MapBuilder mapBuilder = ProtoValues.newBuilder();

        for (Map.Entry<?, ?> entry : map.entrySet()) {
          // Keys are checked one at a time, so entries before a non-String key have already been
          // parsed when the error is thrown.
          if (!(entry.getKey() instanceof String)) throw ref.createError(String.format("Non-String Map key (%s) is not allowed", entry.getKey()));

          String key = (String) entry.getKey();
          Object value = entry.getValue();
          // Inside an array the child path stays null, so nothing nested under an array element
          // reaches the mask.
          FieldKey childPath = path == null ? null : path.append(key);

          ParseContext child = new ParseContext(state, childPath, false);
          child.enterKey(key);
          ProtoValue parsedValue = parseEntry(value, child);

          // Null results are left out of the map; for example {a: 1, b: serverTimestamp} gives a
          // map holding only a, while the timestamp is recorded as a transform on b.
          if (parsedValue != null) mapBuilder.put(key, parsedValue);
        }

        ValueBuilder builder = ProtoValue.newBuilder();
        builder.setMapValueFrom(mapBuilder);
        return (ProtoValue) builder.buildPartial();
      }
    } else if (data instanceof FieldValue) {
      FieldValue impl = (FieldValue) data;

      // Sentinel values are allowed only in write modes, and never where the path is null, which
      // is inside arrays.
      if (ref.isWrite()) {
        if (path == null) throw ref.createError(impl.a() + "() is not currently supported inside arrays");
        else {
          if (impl instanceof DeleteFieldValue) {
            ParseMode mode = state.mode;
            // In a merge set a delete puts the path into the mask with no value, so the field is
            // named in the mask but absent from the data.
            if (mode == ParseMode.MergeSet) {
              ref.addToMask(path);
              return null;
            } else if (mode == ParseMode.Update) {
              // parseUpdateData strips top-level deletes before parsing, so a delete that reaches
              // this point is nested and is refused.
              Assertions.check("FieldValue.delete() at the top level should have already been handled.", path.segments.size() > 0);
              throw ref.createError("FieldValue.delete() can only appear at the top level of your update data");
            } else {
              // Any other mode, such as a plain set, refuses deletes.
              throw ref.createError("FieldValue.delete() can only be used with update() and set() with SetOptions.merge()");
            }
          } else if (impl instanceof ServerTimestampFieldValue) {
            ref.addTransform(path, TransformKinds.SERVER_TIMESTAMP);
            return null;
          } else if (impl instanceof ArrayUnionFieldValue) {
            ref.addTransform(path, new ArrayUnion(parseList(((ArrayUnionFieldValue) impl).elements)));
            return null;
          } else if (impl instanceof ArrayRemoveFieldValue) {
            ref.addTransform(path, new ArrayRemove(parseList(((ArrayRemoveFieldValue) impl).elements)));
            return null;
          } else if (impl instanceof NumericIncrementFieldValue) {
            // The increment operand is parsed as a standalone argument with arrays disallowed, so
            // it cannot itself hold transforms.
            ref.addTransform(path, new NestedValue(parseMergeEntry(false, ((NumericIncrementFieldValue) impl).operand)));
            return null;
          } else {
            Assertions.fail("Unknown FieldValue type: %s", impl.getClass().getName());
            throw null;
          }
        }
      } else throw ref.createError(impl.a() + "() can only be used with set() and update()");
    } else {
      // Every remaining value, including lists and null, is a leaf, so its path is added to the
      // mask here rather than the paths of any children.
      if (path != null) ref.addToMask(path);

      if (data instanceof List) {
        // arrayAllowed is set only on array element contexts, so this refuses a list directly
        // inside a list unless the mode is ArrayArgument.
        if (ref.arrayAllowed && state.mode != ParseMode.ArrayArgument) throw ref.createError("Nested arrays are not supported");

        List<?> list = (List<?>) data;
        ArrayBuilder arrayBuilder = ArrayValue.newBuilder();

        for (Object element : list) {
          // Elements get a null path, so they add no mask entries and cannot take sentinels.
          ProtoValue parsedElement = parseEntry(element, new ParseContext(state, null, true));
          // A null element result is replaced by an explicit null value so that the array keeps
          // its length and element positions.
          if (parsedElement == null) {
            MessageBuilder elementBuilder = ProtoValue.newBuilder();
            elementBuilder.copyOnWrite();
            ProtoValue.setNullValue((ProtoValue) elementBuilder.instance, NullValue.NULL_VALUE);

            parsedElement = (ProtoValue) elementBuilder.buildPartial();
          }

          arrayBuilder.add(parsedElement);
        }

        ValueBuilder builder = ProtoValue.newBuilder();
        builder.setArrayValue(arrayBuilder);
        return (ProtoValue) builder.buildPartial();
      } else {
        // A Java null becomes the shared NULL_VALUE constant instead of a freshly built value.
        if (data == null) return ValueFactory.NULL_VALUE;
        if (data.getClass().isArray()) throw ref.createError("Arrays are not supported; use a List instead");

        if (data instanceof DocumentReference) {
          DocumentReference ref1 = (DocumentReference) data;
          DocumentKey docRefKey = ref1.firestore.c;
          // For this check, target must hold the DocumentKey of the database being written to.
          DocumentKey db = (DocumentKey) target;
          // A reference is accepted only when both project and database match; otherwise the error
          // names the reference's project/database followed by the expected one.
          if (docRefKey.equals(db)) return ValueFactory.reference(ref1);
          else throw ref.createError(TextBuilder.start(
              "Document reference is for database ",
              docRefKey.project,
              "/",
              docRefKey.database,
              " but should be for database "
          ).append(db.project).append("/").append(db.database).toString());
        } else if (data instanceof PipelineExpr) throw ref.createError("Pipeline expressions are not supported user objects");
        else {
          // Any other type goes to ValueFactory.fromObject, and its IllegalArgumentException is
          // reported as an unsupported type through the context's error.
          try { return ValueFactory.fromObject(data); }
          catch (IllegalArgumentException e) {
            throw ref.createError("Unsupported type: " + data.getClass().getName());
          }
        }
      }
    }
  }

  /**
   * Parses a merge set. With an explicit field mask, every mask field must prefix some parsed path
   * or transform path, otherwise MessageHelper.report throws. Transforms outside
   * the mask are dropped. For example, mask {a} with data {a.b: 1, c: server timestamp} keeps a.b
   * and drops the transform on c. Without a mask, the paths collected during parsing become the
   * mask.
   */
  public ParsedData parseMergeData(Object input, PathMask fieldMask) {
    // The state owns the mask set and the transform list, and parseDocument fills both as a side
    // effect before the checks below read them.
    ParseState state = new ParseState(ParseMode.MergeSet);
    HashSet mask = state.mask;
    ArrayList transforms = (ArrayList) state.payload;
    ObjectData data = parseDocument(input, state.newContext());

    if (fieldMask != null) {
      Set fields = fieldMask.paths;

      // every field of the mask has to be present in the data or in a transform
      outer:
      for (FieldKey field : (Set<FieldKey>) fields) {
        // The test is by prefix, so mask field a is satisfied by a parsed path a.b, but not the
        // other way round.
        for (FieldKey masked : (HashSet<FieldKey>) mask) {
          if (field.isPrefixOf(masked)) continue outer;
        }
        for (Object transform : transforms) {
          if (field.isPrefixOf(((FieldValueEntry) transform).path)) continue outer;
        }
        // The three pieces are the field string, the suffix and the prefix, so the message reads
        // "Field 'x' is specified in your field mask...".
        MessageHelper.report(field.canonicalString(), "' is specified in your field mask but not in your input data.", "Field '");
        return null;
      }

      // The break keeps each transform at most once even when several mask fields are prefixes of
      // its path.
      ArrayList<FieldValueEntry> filtered = new ArrayList<>();
      for (Object transform : transforms) {
        FieldValueEntry entry = (FieldValueEntry) transform;
        FieldKey transformPath = entry.path;
        for (FieldKey field : (Set<FieldKey>) fields) {
          if (field.isPrefixOf(transformPath)) {
            filtered.add(entry);
            break;
          }
        }
      }

      // The caller's mask is used as given; the paths collected during parsing serve only for the
      // check above.
      return new ParsedData(data, fieldMask, Collections.unmodifiableList(filtered));
    }

    // Without a mask, every leaf, empty map and merge delete found while parsing becomes the mask.
    return new ParsedData(data, new PathMask(mask), Collections.unmodifiableList(transforms));
  }

  /**
   * Parses one standalone value; allowArrays picks ArrayArgument mode, which lets lists appear
   * inside lists.
   */
  public ProtoValue parseMergeEntry(boolean allowArrays, Object input) {
    ParseState state = new ParseState(allowArrays ? ParseMode.ArrayArgument : ParseMode.Argument);
    ProtoValue parsed = parseValue(input, state.newContext());
    // Both checks hold because Argument modes refuse sentinels, which are the only source of null
    // results and transforms.
    Assertions.check("Parsed data should not be null.", parsed != null);
    Assertions.check("Field transforms should have been disallowed.", ((ArrayList) state.payload).isEmpty());
    return parsed;
  }

  /**
   * A plain set has a null mask, and its transforms are kept as they were collected.
   */
  public ParsedData parseSetData(Object input) {
    ParseState state = new ParseState(ParseMode.Set);
    ObjectData data = parseDocument(input, state.newContext());
    return new ParsedData(data, null, Collections.unmodifiableList((ArrayList) state.payload));
  }

  /**
   * Takes alternating field and value entries, as in update("a.b", 1, "c", 2).
   */
  public ParsedData parseUpdateData(ArrayList fieldsAndValues) {
    // An odd count would leave the last field without a value, and the second next() call would
    // throw; the check reports this first.
    Assertions.check("Expected fieldAndValues to contain an even number of elements", fieldsAndValues.size() % 2 == 0);
    ParseState state = new ParseState(ParseMode.Update);
    ParseContext context = state.newContext();
    ObjectData data = new ObjectData();

    Iterator iterator = fieldsAndValues.iterator();
    while (iterator.hasNext()) {
      Object field = iterator.next();
      Object value = iterator.next();
      boolean isString = field instanceof String;
      Assertions.check("Expected argument to be String or FieldPath.", isString || field instanceof FieldPath);

      FieldKey path;
      // Strings and FieldPath objects both end up as a FieldKey that addresses a possibly nested
      // field.
      if (isString) {
        path = FieldPath.a((String) field).a;
      } else {
        path = ((FieldPath) field).a;
      }

      // A top-level delete is recorded only in the mask and gets no value in data.
      if (value instanceof DeleteFieldValue) {
        context.addToMask(path);
        continue;
      }

      // The child context lets a nested value record its own leaf paths and transforms in the
      // shared state.
      ProtoValue parsed = parseValue(value, context.childFor(path));
      // A null result is a transform, so that path is neither masked nor given a value here; the
      // mask is a HashSet, so adding a path the child already recorded does nothing more.
      if (parsed != null) {
        context.addToMask(path);
        data.set(path, parsed);
      }
    }

    return new ParsedData(data, new PathMask(state.mask), Collections.unmodifiableList((ArrayList) state.payload));
  }

  /**
   * Sends the request over Binder. The interface token, then the callback binder, then the request
   * must be written in the order the service reads them. The result arrives through the
   * callback binder, which completes the given source.
   */
  @Override
  public void accept(Object client, TaskCompletionSource completionSource) {
    ParcelClient request = (ParcelClient) target;
    BaseGmsClient gmsClient = (ServiceClient) client;
    // The callback wraps the completion source, so the service's reply through this binder
    // finishes the task.
    StatusCallback callback = new StatusCallback(1, completionSource);
    BaseProxy service = (ServiceProxy) gmsClient.getService();

    Parcel parcel = Parcel.obtain();
    // A proxy-side Binder call: the descriptor lets the service check the interface before it
    // reads anything else.
    parcel.writeInterfaceToken(service.descriptor);
    parcel.writeStrongBinder(callback);
    ParcelHelper.writeTyped(parcel, request);
    service.transact(parcel, 1);
  }

  @Override
  public ListenableFuture apply(Object input) {
    // map runs synchronously before the future is built, so an exception from it reaches the
    // caller directly instead of failing the returned future.
    return FutureUtil.immediate(((Mapper) target).map(input));
  }

  @Override
  public ParcelEntryInfo getEntryInfo() {
    ParcelEntry entry = ((ParcelRoot) target).entry;

    if (entry == null) {
      return null;
    }

    return new ParcelEntryInfo(entry.code, entry.name, entry.kind, entry.value);
  }

  @Override
  public Object get() {
    // Exposes the raw target, for example the AtomicBoolean of kind 26 or the class map of kind 0.
    return target;
  }

  @Override
  public ClipData getClip2() {
    return ((ContentInfo) target).getClip();
  }

  @Override
  public int getFormat() {
    return ((ParcelRoot) target).format;
  }

  @Override
  public TextPair getUrl() {
    ParcelUrl url = ((ParcelRoot) target).url;

    if (url != null) {
      return new TextPair(6, url.code, url.url);
    }

    return null;
  }

  @Override
  public void onMethodCall(ChannelMessage call, ResultSink result) {
    // Kind 8 serves the cursor channel, kind 9 the platform views channel, and every other kind
    // the stylus handwriting calls.
    switch (this.kind) {
      case 8: {
        ChannelAdapter adapter = (ChannelAdapter) target;
        // With no controller attached the call returns without answering the result at all.
        if ((CursorController) adapter.delegate == null) return;

        String method = (String) call.primary;
        try {
          Object args = call.secondary;
          String kind;
          // Only activateSystemCursor is handled; any other method also returns without a reply,
          // unlike kind 9, which answers notImplemented.
          switch (method) {
            case "activateSystemCursor": kind = (String) ((HashMap) args).get("kind"); break;
            default: return;
          }

          // Activation failures are reported with their own message; the outer catch covers
          // failures before that, such as a bad argument cast.
          try { ((CursorController) adapter.delegate).activate(kind); }
          catch (Exception e) {
            result.error("error", "Error when setting cursors: " + e.getMessage(), null);
            return;
          }

          result.success(true);
        } catch (Exception e) {
          result.error("error", "Unhandled error: " + e.getMessage(), null);
        }
      } break;
      case 9: {
        ChannelAdapter adapter = (ChannelAdapter) target;
        PluginBridge platformViews = (PluginBridge) adapter.delegate;
        if (platformViews == null) return;

        String method = (String) call.primary;
        Object args = call.secondary;
        switch (method) {
          case "create": {
            Map<?, ?> createArgs = (Map<?, ?>) args;
            if (createArgs.containsKey("params")) ByteBuffer.wrap((byte[]) createArgs.get("params"));

            try {
              // The id, viewType and direction entries are unboxed directly, so a missing or
              // mistyped entry throws outside the IllegalStateException handler.
              int id = (Integer) createArgs.get("id");
              String viewType = (String) createArgs.get("viewType");
              int direction = (Integer) createArgs.get("direction");

              // The factory registry is keyed by view type; an unregistered type raises
              // IllegalStateException, which is sent back with its stack trace.
              if (((HashMap) ((PlatformViewsController) ((PluginBridge) adapter.delegate).target).registry.factories).get(viewType) == null) throw new IllegalStateException("Trying to create a platform view of unregistered type: " + viewType);
              throw new ClassCastException();
            } catch (IllegalStateException exception) {
              result.error("error", Log.getStackTraceString(exception), null);
            }
          }
          break;
          case "dispose": {
            Map<?, ?> disposeArgs = (Map<?, ?>) args;
            // For dispose the id comes from a map, while clearFocus below receives the bare id.
            int id = (Integer) disposeArgs.get("id");

            // disposeView logs unknown ids and returns, so disposing an unknown id still replies
            // with success.
            try {
              ((PluginBridge) adapter.delegate).disposeView(id);
              result.success(null);
            } catch (IllegalStateException exception) { result.error("error", Log.getStackTraceString(exception), null); }
          }
          break;
          case "touch": {
            // Touch arguments arrive as a positional list, and each index has a fixed meaning,
            // from the view id at 0 to the event id at 15.
            List<?> touchArgs = (List<?>) args;
            int id = (Integer) touchArgs.get(0);
            Number downTime = (Number) touchArgs.get(1);
            Number eventTime = (Number) touchArgs.get(2);
            int action = (Integer) touchArgs.get(3);
            int pointerCount = (Integer) touchArgs.get(4);
            Object propsRaw = touchArgs.get(5);
            Object coordsRaw = touchArgs.get(6);
            int metaState = (Integer) touchArgs.get(7);
            int buttonState = (Integer) touchArgs.get(8);
            double xPrecision = (Double) touchArgs.get(9);
            double yPrecision = (Double) touchArgs.get(10);
            int deviceId = (Integer) touchArgs.get(11);
            int edgeFlags = (Integer) touchArgs.get(12);
            int source = (Integer) touchArgs.get(13);
            int flags = (Integer) touchArgs.get(14);
            // The event id is read as any Number and widened to long, so both Integer and Long
            // values are accepted.
            long eventId = ((Number) touchArgs.get(15)).longValue();

            try {
              PlatformViewsController controller = (PlatformViewsController) ((PluginBridge) adapter.delegate).target;
              float density = controller.context.getResources().getDisplayMetrics().density;

              if (controller.platformViews.get(id) != null) throw new ClassCastException();
              // An unknown view id is logged and answered with success instead of an error.
              Log.e("PlatformViewsController2", "Sending touch to an unknown view with id: " + id);
              result.success(null);
            } catch (IllegalStateException exception) { result.error("error", Log.getStackTraceString(exception), null); }
          }
          break;
          case "setDirection": {
            Map<?, ?> directionArgs = (Map<?, ?>) args;
            int id = (Integer) directionArgs.get("id");
            int direction = (Integer) directionArgs.get("direction");

            try {
              final PlatformViewsController controller = (PlatformViewsController) ((PluginBridge) adapter.delegate).target;
              if (controller.platformViews.get(id) != null) throw new ClassCastException();
              Log.e("PlatformViewsController2", "Setting direction to an unknown view with id: " + id);
              result.success(null);
            } catch (IllegalStateException exception) { result.error("error", Log.getStackTraceString(exception), null); }
          }
          break;
          case "clearFocus": {
            // The argument here is the view id itself rather than a map.
            int id = (Integer) args;
            try {
              final PlatformViewsController controller = (PlatformViewsController) ((PluginBridge) adapter.delegate).target;
              if (controller.platformViews.get(id) != null) throw new ClassCastException();
              Log.e("PlatformViewsController2", "Clearing focus on an unknown view with id: " + id);
              result.success(null);
            } catch (IllegalStateException exception) { result.error("error", Log.getStackTraceString(exception), null); }
          }
          break;
          case "isSurfaceControlEnabled": {
            final PlatformViewsController controller = (PlatformViewsController) platformViews.target;
            FlutterJNI nativeView = controller.flutterJNI;
            // Reports false when no FlutterJNI is attached, instead of failing.
            result.success(nativeView != null && nativeView.IsSurfaceControlEnabled());
            return;
          }
          // Any other method name is answered with notImplemented.
          default: result.notImplemented(); return;
        }
      } break;
      default: {
        // In this branch the delegate message holds the InputMethodManager as primary and the
        // target View as secondary.
        ChannelMessage controller = (ChannelMessage) ((ChannelAdapter) target).delegate;
        if (controller == null) return;

        String method = (String) call.primary;
        switch (method) {
          case "Scribe.isStylusHandwritingAvailable": {
            // This query needs API 34; below that the caller gets an error, whereas
            // Scribe.isFeatureAvailable simply reports false.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
              result.error("error", "Requires API level 34 or higher.", null);
              return;
            }

            try {
              result.success(((InputMethodManager) controller.primary).isStylusHandwritingAvailable());
              return;
            } catch (IllegalStateException e) {
              result.error("error", e.getMessage(), null);
              return;
            }
          }

          case "Scribe.isFeatureAvailable": {
            try {
              boolean isAvailable;
              // On API 34 and later this returns the same answer as
              // Scribe.isStylusHandwritingAvailable.
              if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) isAvailable = ((InputMethodManager) controller.primary)
                  .isStylusHandwritingAvailable();
              else {
                isAvailable = false;
              }

              result.success(isAvailable);
              return;
            } catch (IllegalStateException e) {
              result.error("error", e.getMessage(), null);
              return;
            }
          }

          case "Scribe.startStylusHandwriting": {
            // Starting handwriting needs only API 33, one level below the availability queries.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
              result.error("error", "Requires API level 33 or higher.", null);
              return;
            }

            try {
              ((InputMethodManager) controller.primary).startStylusHandwriting((View) controller.secondary);
              result.success(null);
              return;
            } catch (IllegalStateException e) {
              result.error("error", e.getMessage(), null);
              return;
            }
          }

          default: { result.notImplemented(); return; }
        }
      }
    }
  }

  @Override
  public IdLabel getItemInfo() {
    ParcelItem item = ((ParcelRoot) target).item;

    if (item != null) {
      return new IdLabel(item.index, item.text);
    }

    return null;
  }

  /**
   * Success is ignored; only onFailure changes the capture session.
   */
  @Override
  public void onSuccess(Object o) {}

  @Override
  public ParcelDetailInfo getDetailedInfo() {
    ParcelDetail detail = ((ParcelRoot) target).detailed;

    if (detail != null) {
      return new ParcelDetailInfo(
          detail.documentType, detail.firstName, detail.middleName,
          detail.lastName, detail.gender, detail.street, detail.city,
          detail.state, detail.zip, detail.licenseNumber,
          detail.issueDate, detail.expiryDate, detail.birthDate, detail.country
      );
    }

    return null;
  }

  @Override
  public String getDescription() {
    return ((ParcelRoot) target).description;
  }

  @Override
  public Object collect(FlowCollector collector, Continuation continuation) {
    // Each item is passed through a CollectorAdapter before reaching the given collector.
    Object outcome = ((UpstreamFlow) target).collect(new CollectorAdapter(collector, 0), continuation);

    // Following the coroutine convention, a suspended result is passed up as is, and any other
    // outcome becomes Unit.
    if (outcome == CoroutineSingletons.COROUTINE_SUSPENDED) return outcome;
    else return Unit.INSTANCE;
  }

  @Override
  public ViewOwner getOwner() {
    return (ViewOwner) target;
  }

  @Override
  public String toString() {
    switch (this.kind) {
      // Only kind 16, which wraps a ContentInfo, gets its own text; every other kind uses Object's
      // default.
      case 16: return "ContentInfoCompat{" + (ContentInfo) target + "}";
    }

    return super.toString();
  }

  @Override
  public void onFailure(Throwable e) {
    // Release and the state check run under the session lock, so other holders of that lock see
    // them as one step.
    synchronized (((CaptureSession) target).lock) {
      ((CaptureSession) target).closer.release();
      // The session is finished only when the state ordinal is 4, 5 or 6, and a
      // CancellationException never finishes it.
      int ordinal = ((CaptureSession) target).state.ordinal();
      if ((ordinal == 4 || ordinal == 5 || ordinal == 6) && !(e instanceof CancellationException)) {
        Logger.warn(
            "CaptureSession",
            "Opening session with fail " + ((CaptureSession) target).state,
            e);
        ((CaptureSession) target).finish();
      }
    }
  }

  @Override
  public void onMessage(Object message, ChannelMessage callback) {
    // target is a ParseState whose payload holds the accessibility handler; with no handler, each
    // message is answered with null and ignored.
    ParseState state = (ParseState) target;
    AccessibilityMessageHandler accessibilityMessageHandler = (AccessibilityMessageHandler) state.payload;
    if (accessibilityMessageHandler == null) {
      callback.reply(null);
      return;
    }
    HashMap<String, Object> annotatedEvent = (HashMap<String, Object>) message;
    // The type must be present, because a switch on a null String throws NullPointerException.
    String type = (String) annotatedEvent.get("type");
    HashMap<String, Object> data = (HashMap<String, Object>) annotatedEvent.get("data");
    switch (type) {
      case "announce":
        {
          String announceMessage = (String) data.get("message");
          if (announceMessage != null) {
            AccessibilityMessageHandler bridge = (AccessibilityMessageHandler) state.payload;
            // On API 36 and later a deprecation warning is logged, but the announcement is still
            // made.
            if (Build.VERSION.SDK_INT >= 36) {
              String warningMessage =
                  "Using AnnounceSemanticsEvent for accessibility is deprecated on Android. Migrate to using semantic properties for a more robust and accessible user experience.\n"
                      + "Flutter: If you are unsure why you are seeing this bug, it might be because you are using a widget that calls this method. See https://github.com/flutter/flutter/issues/165510 for more details.\n"
                      + "Android documentation: https://developer.android.com/reference/android/view/View#announceForAccessibility(java.lang.CharSequence)";
              Log.w("AccessibilityBridge", warningMessage);
            }
            AccessibilityBridge accessor = (AccessibilityBridge) bridge.bridge;
            accessor.rootView.announceForAccessibility(announceMessage);
          }
          break;
        }
      case "longPress":
        {
          // Node ids are read from the top level of the event, while message texts come from its
          // data map.
          Integer nodeId = (Integer) annotatedEvent.get("nodeId");
          if (nodeId != null) {
            AccessibilityMessageHandler bridge = (AccessibilityMessageHandler) state.payload;
            AccessibilityBridge accessor = (AccessibilityBridge) bridge.bridge;
            accessor.sendEvent(nodeId, AccessibilityEvent.TYPE_VIEW_LONG_CLICKED);
          }
          break;
        }
      case "tap":
        {
          Integer nodeId = (Integer) annotatedEvent.get("nodeId");
          if (nodeId != null) {
            AccessibilityMessageHandler bridge = (AccessibilityMessageHandler) state.payload;
            AccessibilityBridge accessor = (AccessibilityBridge) bridge.bridge;
            accessor.sendEvent(nodeId, AccessibilityEvent.TYPE_VIEW_CLICKED);
          }
          break;
        }
      case "focus":
        {
          Integer nodeId = (Integer) annotatedEvent.get("nodeId");
          if (nodeId != null) {
            AccessibilityMessageHandler bridge = (AccessibilityMessageHandler) state.payload;
            AccessibilityBridge accessor = (AccessibilityBridge) bridge.bridge;
            accessor.sendEvent(nodeId, AccessibilityEvent.TYPE_VIEW_FOCUSED);
          }
          break;
        }
      case "tooltip":
        {
          String tooltipMessage = (String) data.get("message");
          if (tooltipMessage != null) {
            AccessibilityBridge accessor = (AccessibilityBridge) ((AccessibilityMessageHandler) state.payload).bridge;
            // Tooltip events are only sent below API 28; on newer versions a tooltip message is
            // accepted but nothing is sent.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
              AccessibilityEvent event = accessor.obtainEvent(0, AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);
              event.getText().add(tooltipMessage);
              accessor.sendEvent(event);
            }
          }
          break;
        }
    }
    // Every handled or unknown type ends with the same null reply.
    callback.reply(null);
  }

  @Override
  public Rect getBoundingRect() {
    // Returns the smallest rectangle holding all points, or null when there are none.
    Point[] points = ((ParcelRoot) target).points;

    if (points != null) {
      // The extremes start at the opposite limits, so the first point sets all four bounds; an
      // empty array therefore gives an inverted Rect(MAX, MAX, MIN, MIN).
      int minX = Integer.MAX_VALUE;
      int minY = Integer.MAX_VALUE;
      int maxX = Integer.MIN_VALUE;
      int maxY = Integer.MIN_VALUE;

      for (int i = 0; i < points.length; i++) {
        Point p = points[i];
        minX = Math.min(minX, p.x);
        maxX = Math.max(maxX, p.x);
        minY = Math.min(minY, p.y);
        maxY = Math.max(maxY, p.y);
      }

      // For example, points (1,5) and (4,2) give Rect(1, 2, 4, 5), as left, top, right and bottom.
      return new Rect(minX, minY, maxX, maxY);
    }

    return null;
  }

  public PluginBridge(ParcelConfig config, ParcelClient client) {
    // The client becomes target, and accept casts it to ParcelClient when it sends the request.
    kind = 24;
    target = client;
  }

  /**
   * Builds a map from class to value out of the channel entries.
   */
  public PluginBridge(Set<ChannelEntry> channelEntries) {
    kind = 0;
    target = new HashMap<>();

    // When two entries share a key, the later entry in iteration order replaces the earlier one.
    for (ChannelEntry entry : channelEntries) {
      ((HashMap<Class, Object>) target).put(entry.key, entry.value);
    }
  }

  /**
   * The flag is wrapped in an AtomicBoolean and exposed through get().
   */
  public PluginBridge(boolean initialValue) {
    kind = 26;
    target = new AtomicBoolean(initialValue);
  }

  /**
   * A general constructor in which the caller chooses both the kind and the matching target.
   */
  public PluginBridge(Object target, int kind) {
    this.kind = kind;
    this.target = target;
  }

  public PluginBridge(Messenger messenger) {
    kind = 11;

    // The handler keeps a reference to this bridge; the ParseState registered on the channel is
    // not kept, and target stays null.
    ResultCallback handler = new ResultCallback(this, 12);
    new ParseState(messenger, "flutter/spellcheck", StandardCodec.INSTANCE).setHandler(handler);
  }

  public PluginBridge(ContentInfo target) {
    kind = 16;
    // A null ContentInfo is rejected here with NullPointerException, rather than at the first
    // getter call.
    Objects.requireNonNull(target);
    this.target = target;
  }
}
