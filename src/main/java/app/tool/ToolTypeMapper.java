/*
 * Maps a ToolType to the Solver a tool model works with. Every case, default included, returns a
 * new TypeSolver built from the given type, so each call gives a fresh instance that differs only
 * by the type it carries.
 */
package app.tool;

import core.geo.Solver;
import core.geo.model.ToolType;
import core.geo.model.TypeSolver;

public class ToolTypeMapper {

    public static Solver forType(ToolType type) {
        // The ten listed cases are the same ten that ToolViewFactory.createView handles, and
        // default treats any other type the same way.
        switch (type) {
            case TwoPoints:
                return new TypeSolver(type);
            case Segment:
                return new TypeSolver(type);
            case DistanceFromPointToLine:
                return new TypeSolver(type);
            case ReflectPointAboutLine:
                return new TypeSolver(type);
            case ReflectPointAboutPoint:
                return new TypeSolver(type);
            case TranslatePointByVector:
                return new TypeSolver(type);
            case TwoLines:
                return new TypeSolver(type);
            case ReflectLineAboutLine:
                return new TypeSolver(type);
            case ReflectLineAboutPoint:
                return new TypeSolver(type);
            case TranslateLineByVector:
                return new TypeSolver(type);
            default:
                return new TypeSolver(type);
        }
    }
}
