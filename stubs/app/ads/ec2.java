package app.ads;

/** Stand-in for protobuf-javalite's MessageLiteOrBuilder (obfuscated name). */
public interface ec2 {
}
