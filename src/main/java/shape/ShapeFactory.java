package shape;

import android.content.Context;

/**
 * Maps an integer index to a new instance of a shape class, passing the given context to its
 * constructor. Indices 0 through 39 each have exactly one class, and any other index gives null.
 * Shapes that share a builder appear at separate indices, for example the triangle at 6 and the
 * hexagon at 9, or the star family at 20 to 22.
 */
public final class ShapeFactory {
    /**
     * Each call builds a new object and nothing is cached, so two calls with the same index return
     * separate shapes whose public fields can be changed independently. A caller passing a
     * negative index or one above 39 receives null and must check for it before calling buildPath.
     */
    public static BaseShape create(final Context context, final int which) {
        // Starts as null and stays null when none of the branches matches.
        BaseShape shape = null;
        if (which == 0) {
            shape = new StraightShape(context);
        } else if (which == 1) {
            shape = new RectShape(context);
        } else if (which == 2) {
            shape = new SquareShape(context);
        } else if (which == 3) {
            shape = new OvalShape(context);
        } else if (which == 4) {
            shape = new CircleShape(context);
        } else if (which == 5) {
            shape = new RightTriangleShape(context);
        } else if (which == 6) {
            shape = new TriangleShape(context);
        } else if (which == 7) {
            shape = new RhombusShape(context);
        } else if (which == 8) {
            shape = new PentagonShape(context);
        } else if (which == 9) {
            // HexagonShape differs from TriangleShape only in its start angle and step.
            shape = new HexagonShape(context);
        } else if (which == 10) {
            shape = new OctagonShape(context);
        } else if (which == 11) {
            shape = new HouseShape(context);
        } else if (which == 12) {
            shape = new DoorShape(context);
        } else if (which == 13) {
            shape = new SemicircleShape(context);
        } else if (which == 14) {
            shape = new SectorShape(context);
        } else if (which == 15) {
            shape = new ConeShape(context);
        } else if (which == 16) {
            shape = new TrapezoidShape(context);
        } else if (which == 17) {
            shape = new HeartShape(context);
        } else if (which == 18) {
            shape = new ArrowShape(context);
        } else if (which == 19) {
            shape = new WaterDrop1Shape(context);
        } else if (which == 20) {
            // Index 21 gives a five-point star and 22 a six-point star. Both come from Star4Shape
            // with different steps and inner radii.
            shape = new Star4Shape(context);
        } else if (which == 21) {
            shape = new Star5Shape(context);
        } else if (which == 22) {
            shape = new Star6Shape(context);
        } else if (which == 23) {
            shape = new Shine1Shape(context);
        } else if (which == 24) {
            shape = new Shine2Shape(context);
        } else if (which == 25) {
            shape = new Shine3Shape(context);
        } else if (which == 26) {
            shape = new SpeechBubble1Shape(context);
        } else if (which == 27) {
            shape = new SpeechBubble2Shape(context);
        } else if (which == 28) {
            shape = new SpeechBubble3Shape(context);
        } else if (which == 29) {
            shape = new AnimalFace1Shape(context);
        } else if (which == 30) {
            shape = new AnimalFace2Shape(context);
        } else if (which == 31) {
            shape = new Flower1Shape(context);
        } else if (which == 32) {
            shape = new Flower2Shape(context);
        } else if (which == 33) {
            shape = new Flower3Shape(context);
        } else if (which == 34) {
            // Indices 34 and 35 return flowers whose petal spans and lengths are chosen at random
            // on every buildPath call. These two shapes can come out different each time they are
            // built, unlike the other flowers.
            shape = new Flower4Shape(context);
        } else if (which == 35) {
            shape = new Flower5Shape(context);
        } else if (which == 36) {
            shape = new Clover1Shape(context);
        } else if (which == 37) {
            shape = new Clover2Shape(context);
        } else if (which == 38) {
            shape = new LeafMapleShape(context);
        } else if (which == 39) {
            shape = new LeafGinkgoShape(context);
        }
        // The returned shape has only run its constructor; buildPath has not been called on it.
        return shape;
    }

    public static void prepareDummyShort(final Context context, final int index, final short shortValue, final byte byteValue, final char charValue, final int intValue) {
        double d = 42 * 210 + 210;
    }

    public static void prepareDummyByte(final Context context, final int index, final byte byteValue, final int intValue, final short shortValue, final char charValue) {
        double d = 42 * 210 + 210;
    }

    public static void prepareDummyChar(final Context context, final int index, final char charValue, final byte byteValue, final short shortValue, final int intValue) {
        double d = 42 * 210 + 210;
    }
}
