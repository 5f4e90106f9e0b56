/*
 * Holds one dispatch unit's result as an immutable Wire protobuf message. Its fields are an int32
 * code and protocol (tags 1 and 2), a string dispVersion (3), repeated string domains (4), four
 * repeated Endpoint lists (5 to 8) and a string map extra (9). ADAPTER's readFrom decodes tag by
 * tag into a DispatchUnitResultBuilder and builds the message, while sizeOf and writeTo encode it
 * with matching byte counts and delegate Endpoint elements to Endpoint.ADAPTER. The four Endpoint
 * lists share one element type and are kept apart only by their tags, so changing a tag number
 * moves elements between lists. Changes go through newBuilder, then build.
 */
package trpc.ias.accessDispQuery;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import okio.ByteString;

public final class DispatchUnitResult extends Message<trpc.ias.accessDispQuery.DispatchUnitResult, trpc.ias.accessDispQuery.DispatchUnitResult.DispatchUnitResultBuilder> {
   /**
    * The codec is used by every instance and by DispatchResponse, which uses it for the values of
    * its unit result map.
    */
   public static final ProtoAdapter<trpc.ias.accessDispQuery.DispatchUnitResult> ADAPTER = new DispatchUnitResult.DispatchUnitResultAdapter();
   public static final Integer DEFAULT_CODE = 0;
   public static final Integer DEFAULT_PROTOCOL = 0;
   private static final long serialVersionUID = 0L;
   public static final String DEFAULT_DISPVERSION = "";
   @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
   )
   public final Integer code;
   @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
   )
   public final Integer protocol;
   @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
   )
   public final String dispVersion;
   @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REPEATED
   )
   public final List<String> domains;
   @WireField(
      tag = 5,
      adapter = "trpc.ias.accessDispQuery.Endpoint#ADAPTER",
      label = WireField.Label.REPEATED
   )
   public final List<Endpoint> endpoints;
   @WireField(
      tag = 6,
      adapter = "trpc.ias.accessDispQuery.Endpoint#ADAPTER",
      label = WireField.Label.REPEATED
   )
   public final List<Endpoint> v6Endpoints;
   @WireField(
      tag = 7,
      adapter = "trpc.ias.accessDispQuery.Endpoint#ADAPTER",
      label = WireField.Label.REPEATED
   )
   public final List<Endpoint> guarantees;
   @WireField(
      tag = 8,
      adapter = "trpc.ias.accessDispQuery.Endpoint#ADAPTER",
      label = WireField.Label.REPEATED
   )
   public final List<Endpoint> v6Guarantees;
   @WireField(
      tag = 9,
      keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
   )
   public final Map<String, String> extra;

   /**
    * A shorter form of the constructor that records no unknown fields.
    */
   public DispatchUnitResult(Integer code, Integer protocol, String dispVersion, List<String> domains, List<Endpoint> endpoints, List<Endpoint> v6Endpoints, List<Endpoint> guarantees, List<Endpoint> v6Guarantees, Map<String, String> extra) {
      this(code, protocol, dispVersion, domains, endpoints, v6Endpoints, guarantees, v6Guarantees, extra, ByteString.EMPTY);
   }

   public DispatchUnitResult(Integer code, Integer protocol, String dispVersion, List<String> domains, List<Endpoint> endpoints, List<Endpoint> v6Endpoints, List<Endpoint> guarantees, List<Endpoint> v6Guarantees, Map<String, String> extra, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.code = code;
      this.protocol = protocol;
      this.dispVersion = dispVersion;
      // Each list and the map are stored as immutable copies, so neither the caller nor a builder
      // can change the message after construction. The three scalars may remain null.
      this.domains = Internal.immutableCopyOf("domains", domains);
      this.endpoints = Internal.immutableCopyOf("endpoints", endpoints);
      this.v6Endpoints = Internal.immutableCopyOf("v6Endpoints", v6Endpoints);
      this.guarantees = Internal.immutableCopyOf("guarantees", guarantees);
      this.v6Guarantees = Internal.immutableCopyOf("v6Guarantees", v6Guarantees);
      this.extra = Internal.immutableCopyOf("extra", extra);
   }

   /**
    * The builder receives mutable copies of the five lists and the map, plus the unknown fields,
    * so editing it leaves this message intact.
    */
   @Override
   public DispatchUnitResult.DispatchUnitResultBuilder newBuilder() {
      trpc.ias.accessDispQuery.DispatchUnitResult.DispatchUnitResultBuilder builder = new trpc.ias.accessDispQuery.DispatchUnitResult.DispatchUnitResultBuilder();
      builder.code = this.code;
      builder.protocol = this.protocol;
      builder.dispVersion = this.dispVersion;
      builder.domains = Internal.copyOf("domains", this.domains);
      builder.endpoints = Internal.copyOf("endpoints", this.endpoints);
      builder.v6Endpoints = Internal.copyOf("v6Endpoints", this.v6Endpoints);
      builder.guarantees = Internal.copyOf("guarantees", this.guarantees);
      builder.v6Guarantees = Internal.copyOf("v6Guarantees", this.v6Guarantees);
      builder.extra = Internal.copyOf("extra", this.extra);
      builder.addUnknownFields(this.unknownFields());
      return builder;
   }

   @Override
   public boolean equals(Object other) {
      boolean equal;
      // The result is true only for another DispatchUnitResult with matching unknown fields and
      // all nine fields. Lists compare in order, so the same endpoints in a different order are
      // not equal.
      if (other == this) {
         equal = true;
      } else {
         checked: {
            matched: {
               if (other instanceof trpc.ias.accessDispQuery.DispatchUnitResult) {
                  trpc.ias.accessDispQuery.DispatchUnitResult o = (trpc.ias.accessDispQuery.DispatchUnitResult)other;
                  if (this.unknownFields().equals(o.unknownFields()) && Internal.equals(this.code, o.code) && Internal.equals(this.protocol, o.protocol) && Internal.equals(this.dispVersion, o.dispVersion) && this.domains.equals(o.domains) && this.endpoints.equals(o.endpoints) && this.v6Endpoints.equals(o.v6Endpoints) && this.guarantees.equals(o.guarantees) && this.v6Guarantees.equals(o.v6Guarantees) && this.extra.equals(o.extra)) {
                     break matched;
                  }
               }

               equal = false;
               break checked;
            }

            equal = true;
         }
      }

      return equal;
   }

   @Override
   public int hashCode() {
      // The hash is cached in the inherited hashCode field, where 0 means not computed. A hash
      // that comes out as 0 is recomputed on each call.
      int result = this.hashCode;
      if (result == 0) {
         byte multiplier = 37;
         result = this.unknownFields().hashCode() * multiplier;
         Integer code = this.code;
         if (code != null) {
            result += code.hashCode();
         }

         // Each step multiplies by 37 before adding the next field, and a null scalar adds 0.
         // Fields therefore contribute in declaration order: code, protocol, dispVersion, the five
         // lists, then extra.
         result = result * multiplier;
         Integer protocol = this.protocol;
         if (protocol != null) {
            result += protocol.hashCode();
         }

         result = result * multiplier;
         String dispVersion = this.dispVersion;
         if (dispVersion != null) {
            result += dispVersion.hashCode();
         }

         // Folds in the six collection hashes. With u the unknown-field hash and every other term
         // 0, the total is u*37^9, and int overflow simply wraps.
         result = (((((result * multiplier + this.domains.hashCode()) * multiplier + this.endpoints.hashCode()) * multiplier + this.v6Endpoints.hashCode()) * multiplier + this.guarantees.hashCode()) * multiplier + this.v6Guarantees.hashCode()) * multiplier + this.extra.hashCode();
         this.hashCode = result;
      }

      return result;
   }

   @Override
   public String toString() {
      // Only non-null scalars and non-empty collections are appended, each behind ", ".
      StringBuilder builder = new StringBuilder();
      if (this.code != null) {
         builder.append(", code=");
         builder.append(this.code);
      }

      if (this.protocol != null) {
         builder.append(", protocol=");
         builder.append(this.protocol);
      }

      if (this.dispVersion != null) {
         builder.append(", dispVersion=");
         builder.append(this.dispVersion);
      }

      if (!this.domains.isEmpty()) {
         builder.append(", domains=");
         builder.append(this.domains);
      }

      if (!this.endpoints.isEmpty()) {
         builder.append(", endpoints=");
         builder.append(this.endpoints);
      }

      if (!this.v6Endpoints.isEmpty()) {
         builder.append(", v6Endpoints=");
         builder.append(this.v6Endpoints);
      }

      if (!this.guarantees.isEmpty()) {
         builder.append(", guarantees=");
         builder.append(this.guarantees);
      }

      if (!this.v6Guarantees.isEmpty()) {
         builder.append(", v6Guarantees=");
         builder.append(this.v6Guarantees);
      }

      if (!this.extra.isEmpty()) {
         builder.append(", extra=");
         builder.append(this.extra);
      }

      // Replaces the leading ", " with the type name, so protocol 2 and domains [a] give
      // "DispatchUnitResult{protocol=2, domains=[a]}". With nothing present the result is
      // "DispatchUnitResult{}".
      StringBuilder result = builder.replace(0, 2, "DispatchUnitResult{");
      result.append('}');
      return result.toString();
   }

   /**
    * A codec that keeps an adapter field only for the map. The repeated fields use asRepeated
    * views of STRING and Endpoint.ADAPTER, and the raw base type is bridged by the overrides at
    * the end.
    */
   private static final class DispatchUnitResultAdapter extends ProtoAdapter {
      private final ProtoAdapter<Map<String, String>> extraAdapter;

      DispatchUnitResultAdapter() {
         super(FieldEncoding.LENGTH_DELIMITED, trpc.ias.accessDispQuery.DispatchUnitResult.class);
         this.extraAdapter = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);
      }

      /**
       * Sums each field's tagged size the same way writeTo writes it. A null scalar, an empty list
       * or an empty map adds 0, and a list of n elements counts n separately tagged elements.
       */
      public int sizeOf(trpc.ias.accessDispQuery.DispatchUnitResult value) {
         int codeSize;
         if (value.code != null) {
            codeSize = ProtoAdapter.INT32.encodedSizeWithTag(1, value.code);
         } else {
            codeSize = 0;
         }

         int protocolSize;
         if (value.protocol != null) {
            protocolSize = ProtoAdapter.INT32.encodedSizeWithTag(2, value.protocol);
         } else {
            protocolSize = 0;
         }

         int dispVersionSize;
         if (value.dispVersion != null) {
            dispVersionSize = ProtoAdapter.STRING.encodedSizeWithTag(3, value.dispVersion);
         } else {
            dispVersionSize = 0;
         }

         // Tag numbers here must match writeTo and the WireField annotations; otherwise the
         // computed size will differ from the bytes written.
         int size = codeSize + protocolSize + dispVersionSize + ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(4, value.domains);
         int endpointsSize = Endpoint.ADAPTER.asRepeated().encodedSizeWithTag(5, value.endpoints);
         int v6EndpointsSize = Endpoint.ADAPTER.asRepeated().encodedSizeWithTag(6, value.v6Endpoints);
         size = size + endpointsSize + v6EndpointsSize + Endpoint.ADAPTER.asRepeated().encodedSizeWithTag(7, value.guarantees) + Endpoint.ADAPTER.asRepeated().encodedSizeWithTag(8, value.v6Guarantees) + this.extraAdapter.encodedSizeWithTag(9, value.extra);
         // Unknown bytes are counted raw because writeTo copies them unchanged.
         return size + value.unknownFields().size();
      }

      /**
       * Emits tags 1 to 9 in order, with list elements in list order, then any preserved unknown
       * fields.
       */
      public void writeTo(ProtoWriter writer, trpc.ias.accessDispQuery.DispatchUnitResult value) throws IOException {
         if (value.code != null) {
            ProtoAdapter.INT32.encodeWithTag(writer, 1, value.code);
         }

         if (value.protocol != null) {
            ProtoAdapter.INT32.encodeWithTag(writer, 2, value.protocol);
         }

         if (value.dispVersion != null) {
            ProtoAdapter.STRING.encodeWithTag(writer, 3, value.dispVersion);
         }

         ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 4, value.domains);
         Endpoint.ADAPTER.asRepeated().encodeWithTag(writer, 5, value.endpoints);
         Endpoint.ADAPTER.asRepeated().encodeWithTag(writer, 6, value.v6Endpoints);
         Endpoint.ADAPTER.asRepeated().encodeWithTag(writer, 7, value.guarantees);
         Endpoint.ADAPTER.asRepeated().encodeWithTag(writer, 8, value.v6Guarantees);
         this.extraAdapter.encodeWithTag(writer, 9, value.extra);
         writer.writeBytes(value.unknownFields());
      }

      public trpc.ias.accessDispQuery.DispatchUnitResult readFrom(ProtoReader reader) throws IOException {
         trpc.ias.accessDispQuery.DispatchUnitResult.DispatchUnitResultBuilder builder = new trpc.ias.accessDispQuery.DispatchUnitResult.DispatchUnitResultBuilder();

         long token = reader.beginMessage();
         int tag;
         // Loops until nextTag returns -1, between a beginMessage and an endMessage that share the
         // same token.
         while ((tag = reader.nextTag()) != -1) {
            switch(tag) {
            case 1:
               // If a scalar tag repeats, the last occurrence wins.
               builder.setCode(ProtoAdapter.INT32.decode(reader));
               break;
            case 2:
               builder.setProtocol(ProtoAdapter.INT32.decode(reader));
               break;
            case 3:
               builder.setDispVersion(ProtoAdapter.STRING.decode(reader));
               break;
            case 4:
               // Repeated fields append one element per occurrence and keep wire order. For
               // example, two tag 4 entries "a" then "b" give domains [a, b], and each tag feeds
               // only its own list.
               builder.domains.add(ProtoAdapter.STRING.decode(reader));
               break;
            case 5:
               builder.endpoints.add(Endpoint.ADAPTER.decode(reader));
               break;
            case 6:
               builder.v6Endpoints.add(Endpoint.ADAPTER.decode(reader));
               break;
            case 7:
               builder.guarantees.add(Endpoint.ADAPTER.decode(reader));
               break;
            case 8:
               builder.v6Guarantees.add(Endpoint.ADAPTER.decode(reader));
               break;
            case 9:
               // Map entries merge with putAll, so a later duplicate key replaces the earlier
               // value.
               builder.extra.putAll((Map)this.extraAdapter.decode(reader));
               break;
            default:
               // Any tag outside 1 to 9 is decoded raw and kept, so re-encoding preserves it.
               FieldEncoding fieldEncoding = reader.peekFieldEncoding();
               Object fieldValue = fieldEncoding.rawProtoAdapter().decode(reader);
               builder.addUnknownField(tag, fieldEncoding, fieldValue);
            }
         }

         reader.endMessage(token);
         return builder.buildDispatchUnitResult();
      }

      /**
       * Each element of the four Endpoint lists is replaced by Endpoint.ADAPTER's redacted form,
       * and unknown fields are dropped. Code, protocol, dispVersion, domains and extra pass
       * through unchanged.
       */
      public trpc.ias.accessDispQuery.DispatchUnitResult redactCopy(trpc.ias.accessDispQuery.DispatchUnitResult value) {
         trpc.ias.accessDispQuery.DispatchUnitResult.DispatchUnitResultBuilder builder = value.newBuilder();
         Internal.redactElements(builder.endpoints, Endpoint.ADAPTER);
         Internal.redactElements(builder.v6Endpoints, Endpoint.ADAPTER);
         Internal.redactElements(builder.guarantees, Endpoint.ADAPTER);
         Internal.redactElements(builder.v6Guarantees, Endpoint.ADAPTER);
         builder.clearUnknownFields();
         return builder.buildDispatchUnitResult();
      }

      /**
       * encodedSize, encode and redact cast their argument to DispatchUnitResult before
       * delegating, so a value of another type fails with ClassCastException.
       */
      @Override
      public int encodedSize(Object value) {
         return this.sizeOf((trpc.ias.accessDispQuery.DispatchUnitResult)value);
      }

      @Override
      public void encode(ProtoWriter writer, Object value) throws IOException {
         this.writeTo(writer, (trpc.ias.accessDispQuery.DispatchUnitResult)value);
      }

      @Override
      public Object decode(ProtoReader reader) throws IOException {
         return this.readFrom(reader);
      }

      @Override
      public Object redact(Object value) {
         return this.redactCopy((trpc.ias.accessDispQuery.DispatchUnitResult)value);
      }
   }

   /**
    * A mutable builder filled by readFrom and newBuilder. Its public lists and map start empty
    * rather than null, so readFrom can add to them directly.
    */
   public static final class DispatchUnitResultBuilder extends Message.Builder<trpc.ias.accessDispQuery.DispatchUnitResult, trpc.ias.accessDispQuery.DispatchUnitResult.DispatchUnitResultBuilder> {
      public Integer code;
      public Integer protocol;
      public String dispVersion;
      public List<String> domains = Internal.newMutableList();
      public List<Endpoint> endpoints = Internal.newMutableList();
      public List<Endpoint> v6Endpoints = Internal.newMutableList();
      public List<Endpoint> guarantees = Internal.newMutableList();
      public List<Endpoint> v6Guarantees = Internal.newMutableList();
      public Map<String, String> extra = Internal.newMutableMap();

      /**
       * Each setter returns this for chaining. A null argument leaves the field unset, so it is
       * left out when encoding.
       */
      public trpc.ias.accessDispQuery.DispatchUnitResult.DispatchUnitResultBuilder setCode(Integer code) {
         this.code = code;
         return this;
      }

      public trpc.ias.accessDispQuery.DispatchUnitResult.DispatchUnitResultBuilder setProtocol(Integer protocol) {
         this.protocol = protocol;
         return this;
      }

      public trpc.ias.accessDispQuery.DispatchUnitResult.DispatchUnitResultBuilder setDispVersion(String dispVersion) {
         this.dispVersion = dispVersion;
         return this;
      }

      /**
       * The constructor copies the working collections, so the builder stays usable after building
       * and results already built do not change.
       */
      public trpc.ias.accessDispQuery.DispatchUnitResult buildDispatchUnitResult() {
         return new trpc.ias.accessDispQuery.DispatchUnitResult(this.code, this.protocol, this.dispVersion, this.domains, this.endpoints, this.v6Endpoints, this.guarantees, this.v6Guarantees, this.extra, super.buildUnknownFields());
      }

      @Override
      public trpc.ias.accessDispQuery.DispatchUnitResult build() {
         return this.buildDispatchUnitResult();
      }
   }
}
