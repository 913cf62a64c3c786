package codec;

public interface Decoder {
  public l3.c_2 beginStructure(k3.f descriptor);
  public Object decodeSerializableValue(i3.a_2 deserializer);
  public boolean decodeBoolean();
  public byte decodeByte();
  public short decodeShort();
  public int decodeInt();
  public long decodeLong();
  public float decodeFloat();
  public double decodeDouble();
  public char decodeChar();
  public String decodeString();
  public Decoder decodeInline(k3.f descriptor);
  public boolean decodeNotNullMark();
  public Void decodeNull();
}
