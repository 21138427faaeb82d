/*
 * Holds a protobuf-lite settings message: a Text at field 1, a Wrapper3 at field 2 and a raw enum
 * number for Format at field 3. The class has no setters, and its builder adds none. Fields get
 * values only through stream parsing in dynamicMethod or through VISIT merging. Getters convert
 * unset submessages to shared instances and map the stored number to a Format constant.
 * Serialization leaves out null submessages and a format equal to UNKNOWN_FORMAT's number.
 */
package app.messages;

import java.io.IOException;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

/**
 * Settings holding a Text (field 1), a Wrapper3 (field 2) and an enum number for Format (field
 * 3).
 */
public final class Settings2 extends GeneratedMessageLite<Settings2, Settings2.SettingsBuilder> implements MessageLiteOrBuilder {
  public static final Settings2 defaultInstance;
  public static volatile Parser<Settings2> parser;
  public Text info_;
  public Wrapper3 meta_;
  /**
   * The raw enum number as read from the wire. It is kept even when Format has no constant for it,
   * so an unknown number is written back unchanged.
   */
  public int format_;

  static {
    defaultInstance = new Settings2();
    defaultInstance.makeImmutable();
  }

  public static final class SettingsBuilder extends GeneratedMessageLite.Builder<Settings2, SettingsBuilder> implements MessageLiteOrBuilder {
    public SettingsBuilder() {
      super(Settings2.getDefaultInstance());
    }
  }

  private Settings2() {
  }

  public static Settings2 getDefaultInstance() {
    return defaultInstance;
  }
  /**
   * Returns the same object as getDefaultInstance. Wrapper uses it as the value for an unset
   * settings field.
   */
  public static Settings2 getDefaultInstanceAlias() {
    return defaultInstance;
  }

  /**
   * Returns the lazily built parser from GET_PARSER. Wrapper passes it to readMessage when
   * decoding its field 1.
   */
  public static Parser<Settings2> newParser() {
    return defaultInstance.getParserForType();
  }

  public Wrapper3 getMeta() {
    // Wrapper3's shared instance stands in for an unset meta, so this getter never returns null.
    return meta_ == null ? Wrapper3.defaultInstance() : meta_;
  }

  /**
   * Maps the stored number to a constant. A number Format does not know yields UNRECOGNIZED, while
   * format_ still keeps the raw number for writeTo.
   */
  public Format getFormat() {
    Format result = Format.forNumber(format_);
    return result == null ? Format.UNRECOGNIZED : result;
  }

  public Text getInfo() {
    return info_ == null ? Text.getDefaultInstance() : info_;
  }

  @Override
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    if (info_ != null) {
      output.writeMessage(1, getInfo());
    }
    if (meta_ != null) {
      output.writeMessage(2, getMeta());
    }
    // The format is omitted when it equals UNKNOWN_FORMAT's number, so that constant acts as the
    // enum's default value.
    if (format_ != Format.UNKNOWN_FORMAT.getNumber()) {
      output.writeEnum(3, format_);
    }
  }

  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    if (info_ != null) {
      size += CodedOutputStream.computeMessageSize(1, getInfo());
    }
    if (meta_ != null) {
      size += CodedOutputStream.computeMessageSize(2, getMeta());
    }
    if (format_ != Format.UNKNOWN_FORMAT.getNumber()) {
      // The enum number is sized as an int32 varint. A number below 128 costs 1 tag byte plus 1
      // value byte.
      size += CodedOutputStream.computeEnumSize(3, format_);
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
        return new Settings2();
      }
      case IS_INITIALIZED: {
        return defaultInstance;
      }
      case MAKE_IMMUTABLE: {
        return null;
      }
      case NEW_BUILDER: {
        return new SettingsBuilder();
      }
      case VISIT: {
        GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
        Settings2 other = (Settings2) arg1;
        info_ = visitor.visitMessage(info_, other.info_);
        meta_ = visitor.visitMessage(meta_, other.meta_);
        // Presence here is tested against 0. During a merge, a zero format in other leaves this
        // format in place.
        format_ = visitor.visitInt(format_ != 0, format_,
            other.format_ != 0, other.format_);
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
              // Tag 10 is field 1, length-delimited (1 << 3 | 2). A second occurrence is merged
              // into the info read earlier.
              case 10: {
                Text.Builder subBuilder = null;
                if (info_ != null) {
                  subBuilder = info_
                      .toBuilder();
                }
                // readMessage's result is cast to Text before it is stored or merged.
                info_ = (Text) input.readMessage(Text.newParser(), extensionRegistry);
                if (subBuilder != null) {
                  subBuilder.mergeFrom(info_);
                  info_ = subBuilder.buildPartial();
                }

                break;
              }
              // Tag 18 is field 2, length-delimited. It uses the same builder merge, so meta
              // fields set only by an earlier occurrence are kept.
              case 18: {
                Wrapper3.WrapperBuilder subBuilder = null;
                if (meta_ != null) {
                  subBuilder = meta_.toBuilder();
                }
                meta_ = (Wrapper3) input.readMessage(Wrapper3.parser(),
                    extensionRegistry);
                if (subBuilder != null) {
                  subBuilder.mergeFrom(meta_);
                  meta_ = subBuilder.buildPartial();
                }

                break;
              }
              // Tag 24 is field 3 with varint wire type (3 << 3 | 0). The number is stored without
              // checking it against Format.
              case 24: {
                format_ = input.readEnum();
                break;
              }
              default: {
                if (!input.skipField(tag)) {
                  done = true;
                }
                break;
              }
            }
          } catch (InvalidProtocolBufferException e) {
            // The unchecked wrapper carries this partly parsed Settings2 for the caller.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (IOException e) {
            throw new RuntimeException(
                (new InvalidProtocolBufferException(e.getMessage())).setUnfinishedMessage(this));
          } finally {
          }
        }
      }
      // A finished stream parse falls through to this case and returns the shared instance.
      case GET_DEFAULT_INSTANCE: {
        return defaultInstance;
      }
      case GET_PARSER: {
        // The parser is created once under the class lock, and the volatile field publishes it.
        if (parser == null) {    synchronized (Settings2.class) {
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


}
