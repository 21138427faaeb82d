/*
 * Wraps one optional TypedNamedPayload message, stored as field 2, and reads and writes it in the
 * protobuf wire format. dynamicMethod answers the lite runtime's lifecycle requests. Stream
 * merging reads only tag 18 and skips every other tag. writeTo and getSerializedSize emit the
 * field only when it is non-null. The class passes its own type and WrapperBuilder as
 * GeneratedMessageLite's type parameters, so the inherited builder methods are typed to Wrapper3.
 */
package app.messages;

import java.io.IOException;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Parser;

public final class Wrapper3 extends GeneratedMessageLite<Wrapper3, Wrapper3.WrapperBuilder> implements MessageLiteOrBuilder {
  public static volatile Parser PARSER;
  public static final Wrapper3 DEFAULT_INSTANCE = new Wrapper3();
  /**
   * Null means unset; getDetail returns TypedNamedPayload.getInstance() in that case, so callers
   * of the getter never receive null.
   */
  public TypedNamedPayload detail;

  public static Wrapper3 getDefaultInstance() { return DEFAULT_INSTANCE; }
  // Dispatches the message lifecycle operations requested by the runtime.
  @Override
  public final java.lang.Object dynamicMethod(GeneratedMessageLite.MethodToInvoke m, java.lang.Object a0, java.lang.Object a1) {
    switch (m) {
      case NEW_MUTABLE_INSTANCE:
        return new Wrapper3();
      case GET_DEFAULT_INSTANCE:
        return DEFAULT_INSTANCE;
      case IS_INITIALIZED:
        return DEFAULT_INSTANCE;
      case MAKE_IMMUTABLE:
        return null;
      case NEW_BUILDER:
        return new WrapperBuilder();
      case MERGE_FROM_STREAM:
        CodedInputStream input = (CodedInputStream) a0;
        ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) a1;
        boolean done = false;
        // Reads fields by wire tag until the end of input or an unknown group end.
        while (!done) {
          try {
            // Tag 18 is field 2, length-delimited; any other tag, field 1 included, goes to
            // skipField and is not stored.
            int tag = input.readTag();
            if (tag == 0) done = true;
            else if (tag == 18) {
              // A second field 2 entry is merged into a builder made from the existing detail, so
              // its set fields overlay the earlier ones rather than replacing the whole message.
              GeneratedMessageLite.Builder b = detail != null ? detail.toBuilder() : null;
              detail = (TypedNamedPayload) input.readMessage(TypedNamedPayload.parser(), extensionRegistry);
              if (b != null) { b.mergeFrom(detail); detail = (TypedNamedPayload) b.buildPartial(); }
            } else if (!input.skipField(tag)) done = true;
          } catch (InvalidProtocolBufferException e) { throw new RuntimeException(e.setUnfinishedMessage(this)); }
          catch (IOException e) { throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this)); }
        }
        return DEFAULT_INSTANCE;
      case VISIT:
        GeneratedMessageLite.Visitor v = (GeneratedMessageLite.Visitor) a0;
        Wrapper3 o = (Wrapper3) a1;
        detail = v.visitMessage(detail, o.detail);
        return this;
      case GET_PARSER:
        if (PARSER == null) {
          synchronized (Wrapper3.class) {
            if (PARSER == null) PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
          }
        }
        return PARSER;
      default: throw new UnsupportedOperationException();
    }
  }
  static { DEFAULT_INSTANCE.makeImmutable(); }
  public static Parser parser() { return DEFAULT_INSTANCE.getParserForType(); }
  public TypedNamedPayload getDetail() { return detail == null ? TypedNamedPayload.getInstance() : detail; }
  public static Wrapper3 defaultInstance() { return DEFAULT_INSTANCE; }
  @Override
  public void writeTo(CodedOutputStream out) throws IOException {
    // getDetail() equals detail here because the null check has already passed; getSerializedSize
    // uses the same check so size and output agree.
    if (detail != null) out.writeMessage(2, getDetail());
  }
  @Override
  public int getSerializedSize() {
    int s = memoizedSerializedSize; if (s != -1) return s; s = 0;
    if (detail != null) s += CodedOutputStream.computeMessageSize(2, getDetail());
    memoizedSerializedSize = s; return s;
  }
  public static final class WrapperBuilder extends GeneratedMessageLite.Builder<Wrapper3, WrapperBuilder> implements MessageLiteOrBuilder {
    /**
     * Has no field setters of its own; it is created through NEW_BUILDER and offers only what
     * GeneratedMessageLite.Builder provides.
     */
    public WrapperBuilder() { super(getDefaultInstance()); }
  }
}
