package codec;

public interface Encoder {
  /**
   * Returns the serializers module of this encoder.
   */
  public n3.e getSerializersModule();
  public l3.d beginStructure(k3.f descriptor);
  public void encodeSerializableValue(i3.d serializer, Object value);
  public void encodeBoolean(boolean value);
  public void encodeByte(byte value);
  public void encodeShort(short value);
  public void encodeInt(int value);
  public void encodeLong(long value);
  public void encodeFloat(float value);
  public void encodeDouble(double value);
  public void encodeChar(char value);
  public void encodeString(String value);
  public Encoder encodeInline(k3.f descriptor);
  /**
   * Encodes a `null` value.
   */
  public void encodeNull();
	public l3.d beginCollection(k3.f descriptor, int n);
}
