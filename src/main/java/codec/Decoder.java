/*
 * Declares a decoder that reads primitives, strings, nulls, inline values and nested structures
 * from some input, driven by kotlinx.serialization descriptors and deserialization strategies.
 */
package codec;

public interface Decoder {
  public kotlinx.serialization.encoding.CompositeDecoder beginStructure(kotlinx.serialization.descriptors.SerialDescriptor descriptor);
  public Object decodeSerializableValue(kotlinx.serialization.DeserializationStrategy deserializer);
  public boolean decodeBoolean();
  public byte decodeByte();
  public short decodeShort();
  public int decodeInt();
  public long decodeLong();
  public float decodeFloat();
  public double decodeDouble();
  public char decodeChar();
  public String decodeString();
  public Decoder decodeInline(kotlinx.serialization.descriptors.SerialDescriptor descriptor);
  public boolean decodeNotNullMark();
  public Void decodeNull();
}
