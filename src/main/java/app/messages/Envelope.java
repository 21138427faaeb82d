/*
 * Defines a protobuf-lite message with two optional submessage fields: an Envelope2 at field 1 and
 * a Wrapper2 at field 2. Callers set values through EnvelopeBuilder, which copies before writing
 * and forwards to setters that reject null. Getters return the child type's shared instance for an
 * unset field. writeTo and getSerializedSize emit only the fields that are non-null, and the size
 * is cached after the first computation. The runtime calls dynamicMethod to create instances and
 * builders, merge two messages, parse from a stream and get the shared parser.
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
 * Each field stays null until it is set or parsed. Null, not equality with a default, is what
 * marks a submessage as absent on the wire.
 */
public final class Envelope extends GeneratedMessageLite<Envelope, Envelope.EnvelopeBuilder> implements MessageLiteOrBuilder {
  /**
   * Shared empty instance, built and frozen once in the static block. Builders start from it, and
   * parseFrom uses it as the prototype.
   */
  public static final Envelope defaultInstance;
  /**
   * Built on the first GET_PARSER request. It is volatile so that the double-checked lock makes a
   * fully constructed parser visible to other threads.
   */
  public static volatile Parser<Envelope> parser;
  public Envelope2 payload_;
  public Wrapper2 trailer_;

  static {
    defaultInstance = new Envelope();
    defaultInstance.makeImmutable();
  }

  public static final class EnvelopeBuilder extends
      GeneratedMessageLite.Builder<Envelope, EnvelopeBuilder> implements MessageLiteOrBuilder {
    public EnvelopeBuilder() {
      super(Envelope.getDefaultInstance());
    }


    /**
     * copyOnWrite runs first so that a message already returned by build is not changed by later
     * setter calls. A null value throws from the instance setter.
     */
    public EnvelopeBuilder setPayload(Envelope2 value) {
      copyOnWrite();
      instance.setPayload(value);
      return this;
    }

    public EnvelopeBuilder setTrailer(Wrapper2 value) {
      copyOnWrite();
      instance.setTrailer(value);
      return this;
    }

  }

  private Envelope() {
  }

  public static Envelope getDefaultInstance() {
    return defaultInstance;
  }
  /**
   * Null is rejected because a null field means the field is unset.
   */
  public final void setPayload(Envelope2 value) {
    if (value == null) {
      throw new NullPointerException();
    }
    payload_ = value;
  }

  public final void setTrailer(Wrapper2 value) {
    if (value == null) {
      throw new NullPointerException();
    }
    trailer_ = value;
  }

  public static EnvelopeBuilder newBuilder() {
    return defaultInstance.toBuilder();
  }

  /**
   * Never returns null: an unset payload reads as Envelope2's shared instance. Presence therefore
   * can't be told from this getter, which is why writeTo tests the field directly.
   */
  public Envelope2 getPayload() {
    return payload_ == null ? Envelope2.getInstance() : payload_;
  }

  public Wrapper2 getTrailer() {
    return trailer_ == null ? Wrapper2.getDefaultInstance() : trailer_;
  }



  @Override
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    // Field 1 is written only when set. An unset payload adds no bytes, so an Envelope with
    // neither field set serializes to zero bytes.
    if (payload_ != null) {
      output.writeMessage(1, getPayload());
    }
    if (trailer_ != null) {
      output.writeMessage(2, getTrailer());
    }
  }

  public int getSerializedSize() {
    // -1 means the size has not been computed yet. After the first call, the stored result is
    // returned without recomputing.
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    if (payload_ != null) {
      // Counts the tag, the length prefix and the nested message's own size. For a 5-byte payload,
      // that is 1 + 1 + 5 = 7 bytes.
      size += CodedOutputStream
        .computeMessageSize(1, getPayload());
    }
    if (trailer_ != null) {
      size += CodedOutputStream
        .computeMessageSize(2, getTrailer());
    }
    memoizedSerializedSize = size;
    return size;
  }

  // operações internas da mensagem: criação, builder, visita, leitura e parser
  @Override
  public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke,
      Object arg0, Object arg1) {
    switch (methodToInvoke) {
      case NEW_MUTABLE_INSTANCE: {
        return new Envelope();
      }
      case IS_INITIALIZED: {
        return defaultInstance;
      }
      case MAKE_IMMUTABLE: {
        return null;
      }
      case NEW_BUILDER: {
        return new EnvelopeBuilder();
      }
      case VISIT: {
        GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
        Envelope other = (Envelope) arg1;
        // The visitor decides how each pair of fields combines. When merging, a field set in other
        // is merged into this one.
        payload_ = visitor.visitMessage(payload_, other.payload_);
        trailer_ = visitor.visitMessage(trailer_, other.trailer_);
        if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
        }
        return this;
      }
      case MERGE_FROM_STREAM: {
        CodedInputStream input = (CodedInputStream) arg0;
        ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
        boolean done = false;
        while (!done) {
          try {
            // readTag returns 0 at the end of input, which ends the loop through the case below.
            int tag = input.readTag();
            switch (tag) {
              case 0:
                done = true;
                break;
              // Tag 10 is field 1 with length-delimited wire type (1 << 3 | 2 = 10).
              case 10: {
                Envelope2.EnvelopeBuilder subBuilder = null;
                // If an earlier occurrence already set payload, the newly read message is merged
                // into a builder copy of it instead of replacing it. Fields set only in the first
                // occurrence survive.
                if (payload_ != null) {
                  subBuilder = payload_
                    .toBuilder();
                }
                payload_ = input.readMessage(Envelope2.parser(), extensionRegistry);
                if (subBuilder != null) {
                  subBuilder.mergeFrom(payload_);
                  payload_ = subBuilder.buildPartial();
                }

                break;
              }
              case 18: {
                Wrapper2.WrapperBuilder subBuilder = null;
                if (trailer_ != null) {
                  subBuilder = trailer_
                    .toBuilder();
                }
                trailer_ = input.readMessage(Wrapper2.parser(), extensionRegistry);
                if (subBuilder != null) {
                  subBuilder.mergeFrom(trailer_);
                  trailer_ = subBuilder.buildPartial();
                }

                break;
              }
              default: {
                // Unknown tags are skipped. skipField returns false on an end-group tag, which
                // also stops parsing.
                if (!input.skipField(tag)) {
                  done = true;
                }
                break;
              }
            }
          } catch (InvalidProtocolBufferException e) {
            // Parse errors are rethrown unchecked with the partly filled message attached, so the
            // caller can see what was read before the failure.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (IOException e) {
            throw new RuntimeException(
                (new InvalidProtocolBufferException(e.getMessage())).setUnfinishedMessage(this));
          } finally {
          }
        }
      }
      // When the parsing loop ends, MERGE_FROM_STREAM falls through to this case, so it also
      // returns defaultInstance.
      case GET_DEFAULT_INSTANCE: {
        return defaultInstance;
      }
      case GET_PARSER: {
        // Double-checked locking: the outer test avoids taking the lock once the parser exists,
        // and the inner test stops two threads from both creating one.
        if (parser == null) {    synchronized (Envelope.class) {
              if (parser == null) {
                parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(defaultInstance);
              }
            }
          }
        return parser;
      }
    }
    throw new UnsupportedOperationException();
  }

  /**
   * Parses a whole ByteString through the runtime, using defaultInstance as the prototype.
   * Malformed bytes surface as InvalidProtocolBufferException.
   */
  public static Envelope parseFrom(ByteString data)
                                 throws InvalidProtocolBufferException {
    return GeneratedMessageLite
        .parseFrom(defaultInstance, data);
  }

}
