package com.braderen.oligoproject.print.data;

public class ProjectPrintInfo
{
}
