/*
 * Holds a protobuf-lite request with an int number and two optional submessages, Text and Record2.
 * Values are set through RequestBuilder2, which copies before writing and forwards to the instance
 * setters. Serialization skips a zero number and null submessages, and it caches the computed
 * size. dynamicMethod handles instance creation, merging through a visitor, field-by-field stream
 * parsing, and lazy creation of the parser.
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
 * Request carrying a number (field 1, varint), a Text (field 2) and a Record2 body (field 3).
 */
public final class Request2 extends GeneratedMessageLite<Request2, Request2.RequestBuilder2> implements MessageLiteOrBuilder {
  public static final Request2 defaultInstance;
  public static volatile Parser<Request2> parser;
  /**
   * A plain int with no separate presence flag, so 0 doubles as unset. Zero is never written and
   * reads back as 0.
   */
  public int number_;
  public Text header_;
  public Record2 body_;

  static {
    defaultInstance = new Request2();
    defaultInstance.makeImmutable();
  }

  public static final class RequestBuilder2 extends
      GeneratedMessageLite.Builder<Request2, RequestBuilder2> implements MessageLiteOrBuilder {
    public RequestBuilder2() {
      super(Request2.getDefaultInstance());
    }


    public RequestBuilder2 setHeader(Text value) {
      copyOnWrite();
      instance.setHeader(value);
      return this;
    }

    public RequestBuilder2 setBody(Record2 value) {
      copyOnWrite();
      instance.setBody(value);
      return this;
    }

    /**
     * No null check is needed here. Any int is accepted, including 0 and negative values.
     */
    public RequestBuilder2 setNumber(int v) {
      copyOnWrite();
      instance.setNumber(v);
      return this;
    }


  }

  private Request2() {
  }

  public static Request2 getDefaultInstance() {
    return defaultInstance;
  }
  /**
   * A zero value makes the field disappear from the serialized form.
   */
  public final void setNumber(int value) {
    number_ = value;
  }

  public final void setHeader(Text value) {
    if (value == null) {
      throw new NullPointerException();
    }
    header_ = value;
  }

  public final void setBody(Record2 value) {
    if (value == null) {
      throw new NullPointerException();
    }
    body_ = value;
  }

  /**
   * The builder starts from the shared default and copies it on the first write, so the default
   * itself stays empty.
   */
  public static RequestBuilder2 newBuilder() {
    return defaultInstance.toBuilder();
  }

  /**
   * Returns Text's shared instance when the header is unset, never null.
   */
  public Text getHeader() {
    return header_ == null ? Text.getDefaultInstance() : header_;
  }

  public Record2 getBody() {
    return body_ == null ? Record2.getDefaultInstance() : body_;
  }


  public int getNumber() {
    return number_;
  }



  @Override
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    // A number of 0 produces no bytes. A negative number is written as a ten-byte varint, because
    // writeInt32 sign-extends it to 64 bits.
    if (number_ != 0) {
      output.writeInt32(1, number_);
    }
    if (header_ != null) {
      output.writeMessage(2, getHeader());
    }
    if (body_ != null) {
      output.writeMessage(3, getBody());
    }
  }

  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    if (number_ != 0) {
      // For number 150, this adds 1 tag byte plus 2 varint bytes, which is 3. For -1, it adds 1 +
      // 10 = 11.
      size += CodedOutputStream
        .computeInt32Size(1, number_);
    }
    if (header_ != null) {
      size += CodedOutputStream
        .computeMessageSize(2, getHeader());
    }
    // The body's size includes its own tag and length prefix, not just Record2's payload.
    if (body_ != null) {
      size += CodedOutputStream
        .computeMessageSize(3, getBody());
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
        return new Request2();
      }
      case IS_INITIALIZED: {
        return defaultInstance;
      }
      case MAKE_IMMUTABLE: {
        return null;
      }
      case NEW_BUILDER: {
        return new RequestBuilder2();
      }
      case VISIT: {
        GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
        Request2 other = (Request2) arg1;
        // Each side's presence flag comes from != 0. During a merge, a zero number in other
        // therefore leaves this number unchanged.
        number_ = visitor.visitInt(number_ != 0, number_,
            other.number_ != 0, other.number_);
        header_ = visitor.visitMessage(header_, other.header_);
        body_ = visitor.visitMessage(body_, other.body_);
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
            int tag = input.readTag();
            switch (tag) {
              case 0:
                done = true;
                break;
              // Tag 8 is field 1 with varint wire type (1 << 3 | 0). A later occurrence simply
              // replaces the earlier value.
              case 8: {

                number_ = input.readInt32();

                break;
              }
              // Tag 18 is field 2, length-delimited. An existing header is merged with the newly
              // read one instead of being replaced.
              case 18: {
                Text.Builder subBuilder = null;
                if (header_ != null) {
                  subBuilder = header_
                    .toBuilder();
                }
                header_ = (Text)input.readMessage(Text.newParser(), extensionRegistry);
                if (subBuilder != null) {
                  subBuilder.mergeFrom(header_);
                  header_ = subBuilder.buildPartial();
                }

                break;
              }
              // Tag 26 is field 3, length-delimited (3 << 3 | 2 = 26). It follows the same
              // merge-on-repeat rule as the header.
              case 26: {
                Record2.RecordBuilder subBuilder = null;
                if (body_ != null) {
                  subBuilder = body_.toBuilder();
                }
                body_ = input.readMessage(Record2.parser(), extensionRegistry);
                if (subBuilder != null) {
                  subBuilder.mergeFrom(body_);
                  body_ = subBuilder.buildPartial();
                }

                break;
              }
              default: {
                // Unknown fields are consumed and dropped. A false result means an end-group tag,
                // which ends this message.
                if (!input.skipField(tag)) {
                  done = true;
                }
                break;
              }
            }
          } catch (InvalidProtocolBufferException e) {
            // The exception carries this partly parsed Request2, so fields read before the error
            // are still reachable.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (IOException e) {
            throw new RuntimeException(
                (new InvalidProtocolBufferException(e.getMessage())).setUnfinishedMessage(this));
          } finally {
          }
        }
      }
      // A finished MERGE_FROM_STREAM falls through to here and returns the shared instance.
      case GET_DEFAULT_INSTANCE: {
        return defaultInstance;
      }
      case GET_PARSER: {
        // Creates the parser lazily under the class lock. The second null test keeps it to a
        // single instance when threads race.
        if (parser == null) {    synchronized (Request2.class) {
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
   * Parses a complete ByteString against the default prototype. Errors come back as
   * InvalidProtocolBufferException.
   */
  public static Request2 parseFrom(ByteString data)
                                 throws InvalidProtocolBufferException {
    return GeneratedMessageLite
        .parseFrom(defaultInstance, data);
  }

}
