package com.elvibex.viewer.office.activity;

/**
 * Shows a PDF; the office engine's view renders it as it does the other kinds.
 */
public class PDFViewActivity extends OfficeFileViewActivity {
}
