/*
 * Declares an encoder that writes primitives, strings, nulls, inline values and nested structures
 * through kotlinx.serialization descriptors and serialization strategies, and exposes the
 * serializers module it uses.
 */
package codec;

public interface Encoder {
  /**
   * Returns the serializers module of this encoder.
   */
  public kotlinx.serialization.modules.SerializersModule getSerializersModule();
  public kotlinx.serialization.encoding.CompositeEncoder beginStructure(kotlinx.serialization.descriptors.SerialDescriptor descriptor);
  public void encodeSerializableValue(kotlinx.serialization.SerializationStrategy serializer, Object value);
  public void encodeBoolean(boolean value);
  public void encodeByte(byte value);
  public void encodeShort(short value);
  public void encodeInt(int value);
  public void encodeLong(long value);
  public void encodeFloat(float value);
  public void encodeDouble(double value);
  public void encodeChar(char value);
  public void encodeString(String value);
  public Encoder encodeInline(kotlinx.serialization.descriptors.SerialDescriptor descriptor);
  /**
   * Encodes a `null` value.
   */
  public void encodeNull();
	/**
	 * Unlike beginStructure, this also receives an element count n for the collection being
	 * started.
	 */
	public kotlinx.serialization.encoding.CompositeEncoder beginCollection(kotlinx.serialization.descriptors.SerialDescriptor descriptor, int n);
}
