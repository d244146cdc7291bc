/*
 * Tool model whose solver comes from ToolTypeMapper for the given type, set before init() runs.
 */
package app.tool.impl;

import android.content.Context;

import app.tool.ToolTypeMapper;

import base.BaseToolModel;

import core.geo.model.ToolType;

public class DefaultToolModel extends BaseToolModel {
    public DefaultToolModel(ToolType type, Context context) {
        solver = ToolTypeMapper.forType(type);
        init();
    }
}
