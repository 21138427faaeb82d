/*
 * Encodes and decodes a two-field message whose field 1 is a nested DetailRecord config and field
 * 2 an int version. writeTo() and getSerializedSize() test for a non-null config and a non-zero
 * version in the same order, caching the size on the first computation. dynamicMethod() serves the
 * GeneratedMessageLite runtime: its MERGE_FROM_STREAM loop reads config with DetailRecord.parser()
 * and merges a repeated config into the one already held. StatusReportBuilder writes through the
 * static set helpers after copyOnWrite(), starting from the frozen defaultInstance.
 */
package app.messages;

import java.io.IOException;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Parser;

public final class StatusReport extends GeneratedMessageLite implements MessageLiteOrBuilder {
    /**
     * Shared immutable default; the static block freezes it after construction.
     */
    public static final StatusReport defaultInstance = new StatusReport();

    /**
     * Null means unset. getConfig() hides this by returning the DetailRecord default.
     */
    public DetailRecord config;
    /**
     * Zero is the unset value and is left off the wire.
     */
    public int version;

    /**
     * Created on the first GET_PARSER request; volatile publication lets later readers skip the
     * lock.
     */
    public static volatile Parser parser;

    public static StatusReport getDefaultInstance() {
        return defaultInstance;
    }

    public int getVersion() {
        return version;
    }

    public final void setVersionValue(int version) {
        this.version = version;
    }

    public static void setVersion(StatusReport instance, int value) {
        instance.setVersionValue(value);
    }

    public DetailRecord getConfig() {
        return config == null ? DetailRecord.getDefaultInstance() : config;
    }

    public final void setConfigValue(DetailRecord value) {
        // A null value fails at getClass() with a NullPointerException, leaving config unchanged.
        value.getClass();
        config = value;
    }

    public static void setConfig(StatusReport instance, DetailRecord value) {
        instance.setConfigValue(value);
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        if (config != null) {
            // Tag 10 is field 1, length-delimited; a config holding just count 1 encodes as tag
            // 10, length 2, then bytes 8 and 1, 4 bytes in all.
            output.writeMessage(1, getConfig());
        }
        if (version != 0) {
            // Tag 16 is field 2, a varint: version 1 adds 2 bytes, while version 128 adds 3, since
            // 128 needs two varint bytes.
            output.writeInt32(2, version);
        }
    }

    @Override
    public int getSerializedSize() {
        // Returns the cached size when memoizedSerializedSize is not -1. Conditions must mirror writeTo() exactly.
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        }

        size = 0;
        if (config != null) {
            // Includes the tag and length prefix plus the nested record's size, which the nested
            // record caches for itself.
            size += CodedOutputStream.computeMessageSize(1, getConfig());
        }
        if (version != 0) {
            size += CodedOutputStream.computeInt32Size(2, version);
        }
        memoizedSerializedSize = size;
        return size;
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                    return new StatusReport();
                }
            case IS_INITIALIZED: {
                    // There are no required fields, so the initialization query always gets the
                    // non-null default.
                    return defaultInstance;
                }
            case MAKE_IMMUTABLE: {
                    return null;
                }
            case NEW_BUILDER: {
                    return new StatusReportBuilder();
                }
            case VISIT: {
                    GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                    StatusReport other = (StatusReport) arg1;
                    // The sub-message is combined by the visitor's visitMessage(). The scalar version uses
                    // visitInt() with its non-zero flags.
                    config = visitor.visitMessage(config, other.config);
                    version = visitor.visitInt(version != 0, version, other.version != 0, other.version);
                    return this;
                }
            case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    boolean done = false;
                    while (!done) {
                        try {
                            // A zero from readTag() marks end of input and stops the loop.
                            int tag = input.readTag();
                            if (tag == 0) {
                                done = true;
                            } else if (tag == 10) {
                                // Tag 10 is field 1 with wire type 2. If config was already
                                // decoded it is reopened as a builder, so a config appearing twice
                                // ends as the earlier record overlaid with the later one's set
                                // fields.
                                DetailRecord.DetailRecordBuilder builder = null;
                                if (config != null) {
                                    builder = (DetailRecord.DetailRecordBuilder) config.toBuilder();
                                }
                                // The nested bytes are read within their length prefix using the
                                // shared DetailRecord parser.
                                config =
                                    (DetailRecord) input.readMessage(DetailRecord.parser(), extensionRegistry);
                                if (builder != null) {
                                    builder.mergeFrom(config);
                                    config = (DetailRecord) builder.buildPartial();
                                }
                            } else if (tag == 16) {
                                // Tag 16 is field 2 with wire type 0; the last version read is
                                // kept.
                                version = input.readInt32();
                            } else if (!input.skipField(tag)) {
                                // Unknown fields are consumed by skipField(), which returns false
                                // on an end-group tag and so ends reading.
                                done = true;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // Because dynamicMethod() declares no checked exceptions, the parse
                            // error is wrapped, with the partly read report attached.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            // An IOException is converted to an InvalidProtocolBufferException,
                            // keeping its message.
                            throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                }
                // Falls through: merging returns the default instance.
            case GET_DEFAULT_INSTANCE: {
                    return defaultInstance;
                }
            case GET_PARSER: {
                    // Double-checked: only callers arriving before the parser exists enter the
                    // synchronized block.
                    if (parser == null) {
                        synchronized (StatusReport.class) {
                            if (parser == null) {
                                parser = new GeneratedMessageLite.DefaultInstanceBasedParser(defaultInstance);
                            }
                        }
                    }
                    return parser;
                }
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static StatusReport parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        // Decodes a whole report from the bytes through MERGE_FROM_STREAM.
        return GeneratedMessageLite.parseFrom(defaultInstance, byteString);
    }

    public static StatusReportBuilder newBuilder() {
        // The cast is valid because NEW_BUILDER yields a StatusReportBuilder.
        return (StatusReportBuilder) defaultInstance.toBuilder();
    }

    static {
        // Freezes the default once the field initializer has run.
        defaultInstance.makeImmutable();
    }

    /**
     * Each setter calls copyOnWrite() before writing, so the frozen default it started from is
     * never modified, then returns this for chaining.
     */
    public static final class StatusReportBuilder
        extends GeneratedMessageLite.Builder
        implements MessageLiteOrBuilder {

        public StatusReportBuilder() {
            super(StatusReport.getDefaultInstance());
        }

        public StatusReportBuilder setVersion(int value) {
            copyOnWrite();
            StatusReport.setVersion((StatusReport) this.instance, value);
            return this;
        }

        public StatusReportBuilder setConfig(DetailRecord value) {
            copyOnWrite();
            StatusReport.setConfig((StatusReport) this.instance, value);
            return this;
        }
    }
}
