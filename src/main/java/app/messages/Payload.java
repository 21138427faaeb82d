/*
 * Builds, parses and sizes a three-field message whose middle field nests a Counter2, using the
 * same dispatch pattern as the other messages in this package. The library calls dynamicMethod to
 * parse, create builders, merge and fetch the parser. writeTo and getSerializedSize walk the
 * fields in ascending order under identical tests. Builder setters go through copyOnWrite and then
 * the instance setters, which refuse null for the reference fields. The shared default instance is
 * frozen at class setup and backs newBuilder, parseFrom and the lazily made parser.
 */
package app.messages;

import java.io.IOException;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

/**
 * Protobuf-lite message: an int in field 1, an Counter2 in field 2 and bytes in field 3.
 * Zero, null and empty values are omitted when written.
 */
public final class Payload extends GeneratedMessageLite implements MessageLiteOrBuilder {

  public static final Payload DEFAULT_INSTANCE = new Payload();
  /**
   * Starts as the shared empty ByteString rather than null, so the isEmpty tests in writeTo and
   * getSerializedSize work on a fresh instance.
   */
  public ByteString data_ = ByteString.EMPTY;
  public int kind_ = 0;
  public Counter2 body_;

  public Payload() {
  }

  public static Payload getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static PayloadBuilder newBuilder() {
    // The cast holds because the NEW_BUILDER case returns a PayloadBuilder.
    return (PayloadBuilder) DEFAULT_INSTANCE.toBuilder();
  }

  public static Payload parseFrom(ByteString data) throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }

  public static final class PayloadBuilder extends GeneratedMessageLite.Builder
      implements MessageLiteOrBuilder {

    public PayloadBuilder() {
      super(DEFAULT_INSTANCE);
    }


    public PayloadBuilder setData(ByteString value) {
      // copyOnWrite has to precede the write to instance; keep that order for new setters.
      copyOnWrite();
      ((Payload) instance).setData(value);
      return this;
    }


    public PayloadBuilder setBody(Counter2 value) {
      copyOnWrite();
      ((Payload) instance).setBody(value);
      return this;
    }


    public PayloadBuilder setKind(int value) {
      copyOnWrite();
      ((Payload) instance).setKind(value);
      return this;
    }
  }


  @Override
  @SuppressWarnings({"unchecked", "fallthrough"})
  public final Object dynamicMethod(
      MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new Payload();
      }
      case IS_INITIALIZED: {
        return DEFAULT_INSTANCE;
      }
      case MAKE_IMMUTABLE: {
        return null;
      }
      case NEW_BUILDER: {
        return new PayloadBuilder();
      }
      case VISIT: {
        Visitor visitor = (Visitor) arg0;
        Payload other = (Payload) arg1;
        // Each field is offered to the visitor in turn; kind_ counts as present only when it is
        // non-zero, while the body is passed by reference.
        kind_ = visitor.visitInt(kind_ != 0, kind_, 
            other.kind_ != 0, other.kind_);
        body_ = visitor.visitMessage(body_, other.body_);
        data_ = visitor.visitByteString(data_ != ByteString.EMPTY, data_, 
            other.data_ != ByteString.EMPTY, other.data_);
        MergeFromVisitor result = MergeFromVisitor.INSTANCE;
        return this;
      }
      case MERGE_FROM_STREAM: {
        CodedInputStream input = (CodedInputStream) arg0;
    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
        boolean done = false;
        while (!done) {
          try {
            int tag = input.readTag();
            switch (tag) {
              case 0: {
                done = true;
                break;
              }
              // Tag 8 is field 1 as a varint, read as a 32-bit int into kind_; a later occurrence
              // overwrites it.
              case 8: {
                kind_ = input.readInt32();
                break;
              }
              // Tag 18 is field 2, length-delimited (2 << 3 | 2). An existing body_ is merged with
              // the incoming Counter2 through a builder rather than replaced, so repeated
              // occurrences combine.
              case 18: {
                GeneratedMessageLite.Builder subBuilder_ = null;
                if (body_ != null) {
                  subBuilder_ = body_.toBuilder();
                }
                body_ = input.readMessage(Counter2.parser(), extensionRegistry);
                if (subBuilder_ != null) {
                  subBuilder_.mergeFrom(body_);
                  body_ = (Counter2) subBuilder_.buildPartial();
                }
                break;
              }
              // Tag 26 is field 3, length-delimited (3 << 3 | 2); a later occurrence replaces the
              // earlier bytes outright.
              case 26: {

                data_ = input.readBytes();
                break;
              }
              default: {
                // A false result from skipField ends the loop like tag 0, keeping what was parsed
                // so far.
                if (!input.skipField(tag)) {
                  done = true;
                }
                break;
              }
            }
          }catch (InvalidProtocolBufferException e) {
            // Errors leave as unchecked exceptions carrying the partly parsed message. A bare
            // IOException is wrapped in an InvalidProtocolBufferException first.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (IOException e) {
            throw new RuntimeException(
                new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
          }
        }
      }
      // MERGE_FROM_STREAM falls into this case once its loop ends, so it returns the default
      // instance too.
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        // Double-checked locking: the volatile field lets readers skip the lock, and the inner
        // test keeps a second parser from being built.
        if (PARSER == null) {      synchronized (Payload.class) {
          if (PARSER == null) {
            PARSER = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
          }
        }
      }
      return PARSER;
      }
      default: {
        throw new UnsupportedOperationException();
      }
    }
  }


  public ByteString getData() {
    return data_;
  }

  public final void setData(ByteString value) {
    // getClass throws NullPointerException on null, refusing a null value before data_ is touched.
    value.getClass();
  
    data_ = value;
  }

  public Counter2 getBody() {
    // An unset body reads as the default Counter2, never null. Use body_ to test presence.
    return body_ == null ? Counter2.getDefaultInstance() : body_;
  }

  public final void setBody(Counter2 value) {
    value.getClass();
  this.body_ = value;
    }

  public int getKind() {
    return kind_;
  }

  public final void setKind(int value) {
    
    this.kind_ = value;
  }

  @Override
  public void writeTo(CodedOutputStream output) throws IOException {
    if (kind_ != 0) {
      output.writeInt32(1, kind_);
    }
    if (body_ != null) {
      output.writeMessage(2, getBody());
    }
    // With kind 0, no body and empty data nothing is written at all, and parsing zero bytes gives
    // back those same values.
    if (!data_.isEmpty()) {
      output.writeBytes(3, data_);
    }
  }

  @Override
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    // -1 means not yet computed; any later call returns the stored size.
    if (size != -1) return size;

    size = 0;
    if (kind_ != 0) {
      size += CodedOutputStream.computeInt32Size(1, kind_);
    }
    if (body_ != null) {
      // getBody cannot return null here because body_ was just tested.
      size += CodedOutputStream.computeMessageSize(2, getBody());
    }
    if (!data_.isEmpty()) {
      // Example: 5 bytes of data cost a 1-byte tag, a 1-byte length and the 5 bytes, 7 in all.
      size += CodedOutputStream.computeBytesSize(3, data_);
    }
    memoizedSerializedSize = size;
    return size;
  }

  public static volatile Parser<Payload> PARSER;

  static {
    DEFAULT_INSTANCE.makeImmutable();
  }
}
