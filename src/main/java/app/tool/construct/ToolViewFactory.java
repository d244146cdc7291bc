/*
 * Creates the View for a construction tool. Each of the ten listed ToolTypes gets a new
 * ConstructionView that wraps a new drawer for that construction, along with the type's ordinal,
 * and any other type yields null. ToolFactory and ToolViewBuilder cast the result to
 * DrawingSurface, so each ConstructionView has to be one.
 */
package app.tool.construct;

import android.content.Context;
import android.view.View;

import core.geo.draw.scene.ConstructionView;
import core.geo.model.ToolType;

public final class ToolViewFactory {

    public static View createView(ToolType type, Context context) {
        // Every call builds a new drawer and a new view, so two calls for the same type return
        // separate objects.
        switch (type) {
            case TwoPoints:
                return new ConstructionView(context, new TwoPointsTool(context), type.ordinal());
            case Segment:
                return new ConstructionView(context, new SegmentTool(context), type.ordinal());
            case DistanceFromPointToLine:
                return new ConstructionView(context, new DistanceToLineTool(context), type.ordinal());
            case ReflectPointAboutLine:
                return new ConstructionView(context, new ReflectPointAboutLineTool(context), type.ordinal());
            case ReflectPointAboutPoint:
                return new ConstructionView(context, new ReflectPointAboutPointTool(context), type.ordinal());
            case TranslatePointByVector:
                return new ConstructionView(context, new TranslatePointTool(context), type.ordinal());
            case TwoLines:
                return new ConstructionView(context, new TwoLinesTool(context), type.ordinal());
            case ReflectLineAboutLine:
                return new ConstructionView(context, new ReflectLineAboutLineTool(context), type.ordinal());
            case ReflectLineAboutPoint:
                return new ConstructionView(context, new ReflectLineAboutPointTool(context), type.ordinal());
            case TranslateLineByVector:
                return new ConstructionView(context, new TranslateLineTool(context), type.ordinal());
            default:
                return null;
        }
    }
}
