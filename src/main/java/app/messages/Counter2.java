/*
 * Stores one int as a protobuf-lite message that serializes, sizes and parses itself, with a
 * shared frozen default instance standing in for an unset value. The library calls dynamicMethod
 * to parse, create builders, merge and fetch the parser. writeTo and getSerializedSize produce the
 * output and must test the same condition so that the cached size matches the bytes written.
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

public final class Counter2 extends GeneratedMessageLite implements MessageLiteOrBuilder {

  public static final Counter2 DEFAULT_INSTANCE = new Counter2();
  public int value_ = 0;

  public Counter2() {
  }

  public static Counter2 getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static CounterBuilder newBuilder() {
    // The cast holds because the NEW_BUILDER case in dynamicMethod returns a CounterBuilder.
    return (CounterBuilder) DEFAULT_INSTANCE.toBuilder();
  }

  public static final class CounterBuilder extends GeneratedMessageLite.Builder
      implements MessageLiteOrBuilder {

    public CounterBuilder() {
      super(DEFAULT_INSTANCE);
    }


    public CounterBuilder setValue(int value) {
      // The library's copyOnWrite step must come before the write to instance; keep that order in
      // any new setter.
      copyOnWrite();
      ((Counter2) instance).setValue(value);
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
        return new Counter2();
      }
      case IS_INITIALIZED: {
        return DEFAULT_INSTANCE;
      }
      case MAKE_IMMUTABLE: {
        return null;
      }
      case NEW_BUILDER: {
        return new CounterBuilder();
      }
      case VISIT: {
        Visitor visitor = (Visitor) arg0;
        Counter2 other = (Counter2) arg1;
        // Presence is passed as "non-zero", so the visitor sees a value of 0 as unset.
        value_ = visitor.visitInt(value_ != 0, value_, 
            other.value_ != 0, other.value_);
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
              // Tag 8 is field 1 with wire type 0 (1 << 3 | 0), a varint; a later occurrence
              // overwrites an earlier one.
              case 8: {
                value_ = input.readInt32();
                break;
              }
              default: {
                // A false result from skipField ends the loop in the same way as tag 0, keeping
                // the fields read so far.
                if (!input.skipField(tag)) {
                  done = true;
                }
                break;
              }
            }
          }catch (InvalidProtocolBufferException e) {
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (IOException e) {
            throw new RuntimeException(
                new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
          }
        }
      }
      // MERGE_FROM_STREAM has no return of its own, so after its loop control falls into this
      // case. The fields are set on this, and the returned default instance is the same value a
      // direct request gets.
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        // Double-checked locking: because PARSER is volatile, threads skip the lock once it is
        // set, and the second null test inside the lock stops two threads from each building a
        // parser.
        if (PARSER == null) {      synchronized (Counter2.class) {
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


  public int getValue() {
    return value_;
  }

  public final void setValue(int value) {
    
    this.value_ = value;
  }

  @Override
  public void writeTo(CodedOutputStream output) throws IOException {
    if (value_ != 0) {
      output.writeInt32(1, value_);
    }
  }

  @Override
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    // -1 means the size has not been computed yet; after the first call the stored value is
    // returned unchanged.
    if (size != -1) return size;

    size = 0;
    if (value_ != 0) {
      // Example: value 150 costs a 1-byte tag plus a 2-byte varint, 3 in all; a negative value
      // such as -1 takes a 10-byte varint, 11 in all.
      size += CodedOutputStream.computeInt32Size(1, value_);
    }
    memoizedSerializedSize = size;
    return size;
  }


  public static Parser<Counter2> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }

  public static volatile Parser<Counter2> PARSER;

  static {
    DEFAULT_INSTANCE.makeImmutable();
  }
}
