/*
 * Holds a protobuf-lite message whose only field is an optional Settings2 at field 1. Like the
 * other messages here, it writes the field only when it is non-null, caches its size, and merges
 * repeated occurrences while parsing. The getter uses Settings2's shared instance for an unset
 * field. Parsing delegates the nested bytes to the Settings2 parser.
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

public final class Wrapper extends GeneratedMessageLite<Wrapper, Wrapper.WrapperBuilder> implements MessageLiteOrBuilder {
  public static final Wrapper defaultInstance;
  public static volatile Parser<Wrapper> parser;
  /**
   * Null means the field is absent. Because this is the only field, an unset Wrapper serializes to
   * zero bytes.
   */
  public Settings2 settings_;

  static {
    defaultInstance = new Wrapper();
    defaultInstance.makeImmutable();
  }

  public static final class WrapperBuilder extends GeneratedMessageLite.Builder<Wrapper, WrapperBuilder> implements MessageLiteOrBuilder {
    public WrapperBuilder() {
      super(Wrapper.getDefaultInstance());
    }
  }

  private Wrapper() {
  }

  public static Wrapper getDefaultInstance() {
    return defaultInstance;
  }

  /**
   * Substitutes Settings2's shared instance when unset, so callers never receive null.
   */
  public Settings2 getSettings() {
    return settings_ == null ? Settings2.getDefaultInstanceAlias() : settings_;
  }

  // escrita binária na transmissão
  @Override
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    if (settings_ != null) {
      output.writeMessage(1, getSettings());
    }
  }

  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    if (settings_ != null) {
      // Adds the tag byte, the length varint and Settings2's own serialized size. A 4-byte
      // Settings2 gives 1 + 1 + 4 = 6.
      size += CodedOutputStream.computeMessageSize(1, getSettings());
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
        return new Wrapper();
      }
      case IS_INITIALIZED: {
        return defaultInstance;
      }
      case MAKE_IMMUTABLE: {
        return null;
      }
      case NEW_BUILDER: {
        return new WrapperBuilder();
      }
      case VISIT: {
        GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
        Wrapper other = (Wrapper) arg1;
        // During a merge, a settings value present in other is merged into this one.
        settings_ = visitor.visitMessage(settings_, other.settings_);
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
              // Tag 10 (1 << 3 | 2): a second settings occurrence is merged into the first through
              // a builder, so fields set only in the first are kept.
              case 10: {
                Settings2.SettingsBuilder subBuilder = null;
                if (settings_ != null) {
                  subBuilder = settings_.toBuilder();
                }
                // Uses the same lazily built parser that Settings2 returns from GET_PARSER.
                settings_ = input.readMessage(Settings2.newParser(), extensionRegistry);
                if (subBuilder != null) {
                  subBuilder.mergeFrom(settings_);
                  settings_ = subBuilder.buildPartial();
                }
                break;
              }
              default: {
                // An unknown field is skipped. False signals an end-group tag and stops the loop.
                if (!input.skipField(tag)) {
                  done = true;
                }
                break;
              }
            }
          } catch (InvalidProtocolBufferException e) {
            // The partly parsed Wrapper rides along on the exception.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (IOException e) {
            throw new RuntimeException(
                (new InvalidProtocolBufferException(e.getMessage())).setUnfinishedMessage(this));
          } finally {
          }
        }
      }
      // When the parse loop ends, control falls through to this case and returns defaultInstance.
      case GET_DEFAULT_INSTANCE: {
        return defaultInstance;
      }
      case GET_PARSER: {
        // Double-checked creation keeps a single parser even when first requests race.
        if (parser == null) {    synchronized (Wrapper.class) {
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
   * Parses a full ByteString using defaultInstance as the prototype. Bad input raises
   * InvalidProtocolBufferException.
   */
  public static Wrapper parseFrom(ByteString data)
                                 throws InvalidProtocolBufferException {
    return GeneratedMessageLite
        .parseFrom(defaultInstance, data);
  }

}
