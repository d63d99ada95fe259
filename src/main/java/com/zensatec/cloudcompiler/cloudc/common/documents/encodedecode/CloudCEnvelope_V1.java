/*
 * Holds one version-1 message envelope: a CloudCEnvelope whose constructor fixes version to 1 and
 * promise to 0. It has one field per request, response or error document type, covering
 * initialize, command line, parse, check, send templates, generate file list, generate and get
 * results, plus a CloudCompilerException. Every document field starts null and has its own plain
 * getter and setter pair. These store and return the reference as given, with no copy or check, so
 * setting one field leaves the others untouched.
 */
package com.zensatec.cloudcompiler.cloudc.common.documents.encodedecode;

import com.zensatec.cloudcompiler.cloudc.common.beans.CloudCompilerException;
import com.zensatec.cloudcompiler.cloudc.common.documents.CheckResponseDocument_V1;
import com.zensatec.cloudcompiler.cloudc.common.documents.CommandlineDocument_V1;
import com.zensatec.cloudcompiler.cloudc.common.documents.CommandlineResponseDocument_V1;
import com.zensatec.cloudcompiler.cloudc.common.documents.GenerateDocument_V1;
import com.zensatec.cloudcompiler.cloudc.common.documents.GenerateFileListResponseDocument_V1;
import com.zensatec.cloudcompiler.cloudc.common.documents.GenerateResponseDocument_V1;
import com.zensatec.cloudcompiler.cloudc.common.documents.GetResultsResponseDocument_V1;
import com.zensatec.cloudcompiler.cloudc.common.documents.InitializeDocument_V1;
import com.zensatec.cloudcompiler.cloudc.common.documents.InitializeResponseDocument_V1;
import com.zensatec.cloudcompiler.cloudc.common.documents.ParseDocument_V1;
import com.zensatec.cloudcompiler.cloudc.common.documents.SendTemplatesDocument_V1;

public class CloudCEnvelope_V1 extends CloudCEnvelope {
	
	/**
	 * Same CloudCompilerException type that XdrCloudCompilerException_V1 reads and writes field by
	 * field.
	 */
	protected CloudCompilerException cloudCompilerException;
	/**
	 * Request and response documents are paired by name, such as initializeDocument_V1 with
	 * initializeResponseDocument_V1. Some types have only one side here: parse and send templates
	 * have no response field, while check, generate file list and get results have only a response
	 * field.
	 */
	protected InitializeDocument_V1 initializeDocument_V1;
	protected InitializeResponseDocument_V1 initializeResponseDocument_V1;
	protected CommandlineDocument_V1 commandlineDocument_V1;
	protected CommandlineResponseDocument_V1 commandlineResponseDocument_V1;
	protected ParseDocument_V1 parseDocument_V1;
	protected CheckResponseDocument_V1 checkResponseDocument_V1;
	protected SendTemplatesDocument_V1 sendTemplatesDocument_V1;
	protected GenerateFileListResponseDocument_V1 generateFileListResponseDocument_V1;
	/**
	 * Carries the FileStat array wrapped by GenerateDocument_V1.
	 */
	protected GenerateDocument_V1 generateDocument_V1;
	protected GenerateResponseDocument_V1 generateResponseDocument_V1;
	protected GetResultsResponseDocument_V1 getResultsResponseDocument_V1;
	
	/**
	 * version and promise are inherited from CloudCEnvelope; setting them here means every V1
	 * envelope is built identifying itself as version 1 with promise 0.
	 */
	public CloudCEnvelope_V1() {
		this.version = 1;
		this.promise = 0;
	}

	public CloudCompilerException getCloudCompilerException() {
		return cloudCompilerException;
	}

	/**
	 * Replaces any earlier exception; passing null clears the slot.
	 */
	public void setCloudCompilerException(CloudCompilerException cloudCompilerException) {
		this.cloudCompilerException = cloudCompilerException;
	}

	public InitializeDocument_V1 getInitializeDocument_V1() {
		return initializeDocument_V1;
	}

	public void setInitializeDocument_V1(InitializeDocument_V1 initializeDocument_V1) {
		this.initializeDocument_V1 = initializeDocument_V1;
	}

	public InitializeResponseDocument_V1 getInitializeResponseDocument_V1() {
		return initializeResponseDocument_V1;
	}

	public void setInitializeResponseDocument_V1(InitializeResponseDocument_V1 initializeResponseDocument_V1) {
		this.initializeResponseDocument_V1 = initializeResponseDocument_V1;
	}

	public CommandlineDocument_V1 getCommandlineDocument_V1() {
		return commandlineDocument_V1;
	}

	public void setCommandlineDocument_V1(CommandlineDocument_V1 commandlineDocument_V1) {
		this.commandlineDocument_V1 = commandlineDocument_V1;
	}

	public CommandlineResponseDocument_V1 getCommandlineResponseDocument_V1() {
		return commandlineResponseDocument_V1;
	}

	public void setCommandlineResponseDocument_V1(CommandlineResponseDocument_V1 commandlineResponseDocument_V1) {
		this.commandlineResponseDocument_V1 = commandlineResponseDocument_V1;
	}

	public ParseDocument_V1 getParseDocument_V1() {
		return parseDocument_V1;
	}

	public void setParseDocument_V1(ParseDocument_V1 parseDocument_V1) {
		this.parseDocument_V1 = parseDocument_V1;
	}

	public CheckResponseDocument_V1 getCheckResponseDocument_V1() {
		return checkResponseDocument_V1;
	}

	public void setCheckResponseDocument_V1(CheckResponseDocument_V1 checkResponseDocument_V1) {
		this.checkResponseDocument_V1 = checkResponseDocument_V1;
	}

	public SendTemplatesDocument_V1 getSendTemplatesDocument_V1() {
		return sendTemplatesDocument_V1;
	}

	public void setSendTemplatesDocument_V1(SendTemplatesDocument_V1 sendTemplatesDocument_V1) {
		this.sendTemplatesDocument_V1 = sendTemplatesDocument_V1;
	}

	public GenerateFileListResponseDocument_V1 getGenerateFileListResponseDocument_V1() {
		return generateFileListResponseDocument_V1;
	}

	public void setGenerateFileListResponseDocument_V1(GenerateFileListResponseDocument_V1 generateFileListResponseDocument_V1) {
		this.generateFileListResponseDocument_V1 = generateFileListResponseDocument_V1;
	}

	public GenerateDocument_V1 getGenerateDocument_V1() {
		return generateDocument_V1;
	}

	/**
	 * Stores the caller's GenerateDocument_V1 itself, so later changes to its FileStat array show
	 * through this envelope.
	 */
	public void setGenerateDocument_V1(GenerateDocument_V1 generateDocument_V1) {
		this.generateDocument_V1 = generateDocument_V1;
	}

	public GenerateResponseDocument_V1 getGenerateResponseDocument_V1() {
		return generateResponseDocument_V1;
	}

	public void setGenerateResponseDocument_V1(GenerateResponseDocument_V1 generateResponseDocument_V1) {
		this.generateResponseDocument_V1 = generateResponseDocument_V1;
	}

	public GetResultsResponseDocument_V1 getGetResultsResponseDocument_V1() {
		return getResultsResponseDocument_V1;
	}

	/**
	 * Like every other setter here it touches only its own field, so several documents can be set
	 * on one envelope at the same time.
	 */
	public void setGetResultsResponseDocument_V1(GetResultsResponseDocument_V1 getResultsResponseDocument_V1) {
		this.getResultsResponseDocument_V1 = getResultsResponseDocument_V1;
	}	
}
