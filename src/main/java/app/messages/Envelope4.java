/*
 * Holds a message with an int count, a nested Settings3 and two byte strings, payload and digest,
 * and converts it to and from the protobuf wire format. The lite runtime calls dynamicMethod to
 * create instances, builders and the parser, to merge fields in from a CodedInputStream, and to
 * visit fields against another instance. writeTo and getSerializedSize go the other way, and both
 * skip the same default values. Changes go through EnvelopeBuilder, which copies the instance and
 * then calls the static apply helpers.
 */
package app.messages;

import java.io.IOException;
import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Parser;

public final class Envelope4 extends GeneratedMessageLite implements MessageLiteOrBuilder {
  /**
   * Created lazily on the first GET_PARSER request; volatile so the double-checked lock there
   * publishes a fully built parser to other threads.
   */
  public static volatile Parser PARSER;
  /**
   * Shared empty message, frozen by the static block below; getters, parser(), parseFrom and
   * newBuilder all start from it.
   */
  public static final Envelope4 DEFAULT_INSTANCE = new Envelope4();
  public int count;
  /**
   * Null means unset; getSettings substitutes Settings3's default instance, while writeTo and
   * getSerializedSize test this field itself.
   */
  public Settings3 settings;
  public ByteString payload = ByteString.EMPTY;
  public ByteString digest = ByteString.EMPTY;

  public static Envelope4 getDefaultInstance() { return DEFAULT_INSTANCE; }
  public static void applyCount(Envelope4 target, int value) { target.setCount(value); }
  public static void applySettings(Envelope4 target, Settings3 value) { target.setSettings(value); }
  public static void applyPayload(Envelope4 target, ByteString value) { target.setPayload(value); }
  public static void applyDigest(Envelope4 target, ByteString value) { target.setDigest(value); }
  // Dispatches the message lifecycle operations requested by the runtime.
  @Override
  public final java.lang.Object dynamicMethod(GeneratedMessageLite.MethodToInvoke m, java.lang.Object a0, java.lang.Object a1) {
    switch (m) {
      case NEW_MUTABLE_INSTANCE:
        return new Envelope4();
      case GET_DEFAULT_INSTANCE:
        return DEFAULT_INSTANCE;
      case IS_INITIALIZED:
        return DEFAULT_INSTANCE;
      case MAKE_IMMUTABLE:
        return null;
      case NEW_BUILDER:
        return new EnvelopeBuilder();
      case MERGE_FROM_STREAM:
        CodedInputStream input = (CodedInputStream) a0;
        ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) a1;
        boolean done = false;
        // Reads fields by wire tag until the end of input or an unknown group end.
        while (!done) {
          try {
            // A tag is (fieldNumber << 3) | wireType, so 8 is field 1 as a varint, and 18, 26 and
            // 34 are fields 2, 3 and 4 as length-delimited values; 0 marks end of input.
            int tag = input.readTag();
            if (tag == 0) done = true;
            else if (tag == 8) count = input.readInt32();
            else if (tag == 18) {
              // When field 2 appears again, the existing settings become a builder and the new
              // value is merged into it, so repeated occurrences combine instead of the last one
              // replacing the earlier.
              GeneratedMessageLite.Builder b = settings != null ? settings.toBuilder() : null;
              settings = input.readMessage(Settings3.parser(), extensionRegistry);
              if (b != null) { b.mergeFrom(settings); settings = (Settings3) b.buildPartial(); }
            } else if (tag == 26) payload = input.readBytes();
            else if (tag == 34) digest = input.readBytes();
            else if (!input.skipField(tag)) done = true;
          } catch (InvalidProtocolBufferException e) { throw new RuntimeException(e.setUnfinishedMessage(this)); }
          catch (IOException e) { throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this)); }
        }
        return DEFAULT_INSTANCE;
      case VISIT:
        GeneratedMessageLite.Visitor v = (GeneratedMessageLite.Visitor) a0;
        Envelope4 o = (Envelope4) a1;
        // Presence is judged by non-default values: count counts as set only when nonzero, payload
        // and digest only when they are not the shared EMPTY instance, and the visitor uses these
        // flags to pick which side's value to keep.
        count = v.visitInt(count != 0, count, o.count != 0, o.count);
        settings = v.visitMessage(settings, o.settings);
        payload = v.visitByteString(payload != ByteString.EMPTY, payload, o.payload != ByteString.EMPTY, o.payload);
        digest = v.visitByteString(digest != ByteString.EMPTY, digest, o.digest != ByteString.EMPTY, o.digest);
        return this;
      case GET_PARSER:
        // The unsynchronized check skips the class lock once the parser exists; the second check
        // inside the lock stops two threads from each creating one.
        if (PARSER == null) {
          synchronized (Envelope4.class) {
            if (PARSER == null) PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
          }
        }
        return PARSER;
      default: throw new UnsupportedOperationException();
    }
  }
  static { DEFAULT_INSTANCE.makeImmutable(); }
  public static Parser parser() { return DEFAULT_INSTANCE.getParserForType(); }
  public int getCount() { return count; }
  public Settings3 getSettings() { return settings == null ? Settings3.getDefaultInstance() : settings; }
  public ByteString getPayload() { return payload; }
  public ByteString getDigest() { return digest; }
  public final void setCount(int value) { count = value; }
  /**
   * value.getClass() throws NullPointerException on null, so these setters reject null before the
   * field changes; setCount needs no check because an int cannot be null.
   */
  public final void setSettings(Settings3 value) { value.getClass(); settings = value; }
  public final void setPayload(ByteString value) { value.getClass(); payload = value; }
  public final void setDigest(ByteString value) { value.getClass(); digest = value; }
  public static Envelope4 defaultInstance() { return DEFAULT_INSTANCE; }
  public static EnvelopeBuilder newBuilder() { return (EnvelopeBuilder) DEFAULT_INSTANCE.toBuilder(); }
  public static Envelope4 parseFrom(ByteString bytes) throws InvalidProtocolBufferException { return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes); }
  @Override
  public void writeTo(CodedOutputStream out) throws IOException {
    // Zero and empty values are left out, so a message with every field at its default writes zero
    // bytes; settings is written whenever it is non-null, even if it equals Settings3's default
    // instance.
    if (count != 0) out.writeInt32(1, count);
    if (settings != null) out.writeMessage(2, getSettings());
    if (!payload.isEmpty()) out.writeBytes(3, payload);
    if (!digest.isEmpty()) out.writeBytes(4, digest);
  }
  @Override
  public int getSerializedSize() {
    // The size is cached in memoizedSerializedSize; -1 means not yet computed.
    int s = memoizedSerializedSize; if (s != -1) return s; s = 0;
    // Each condition mirrors one in writeTo; if they diverged, the length prefix a parent writes
    // before this message would disagree with the bytes actually written.
    if (count != 0) s += CodedOutputStream.computeInt32Size(1, count);
    if (settings != null) s += CodedOutputStream.computeMessageSize(2, getSettings());
    if (!payload.isEmpty()) s += CodedOutputStream.computeBytesSize(3, payload);
    if (!digest.isEmpty()) s += CodedOutputStream.computeBytesSize(4, digest);
    memoizedSerializedSize = s; return s;
  }
  public static final class EnvelopeBuilder extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {
    public EnvelopeBuilder() { super(getDefaultInstance()); }
    /**
     * copyOnWrite() is called before each change so the builder edits its own instance rather than one it
     * has already handed out.
     */
    public EnvelopeBuilder setCount(int value) { copyOnWrite(); applyCount((Envelope4) instance, value); return this; }
    public EnvelopeBuilder setSettings(Settings3 value) { copyOnWrite(); applySettings((Envelope4) instance, value); return this; }
    public EnvelopeBuilder setPayload(ByteString value) { copyOnWrite(); applyPayload((Envelope4) instance, value); return this; }
    public EnvelopeBuilder setDigest(ByteString value) { copyOnWrite(); applyDigest((Envelope4) instance, value); return this; }
  }
}
